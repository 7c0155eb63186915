package com.garvinix.imsearch.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.entity.event.EventSelectHomeTab
import com.garvinix.imsearch.parent.startActivity
import com.hwangjr.rxbus.RxBus

class SchemeFilterActivity : FragmentActivity() {
    
    /**
     * Parses the whole action URL and returns null when the key is absent.
     */
    private fun getQueryParam(url: String?, key: String?): String? {
        return Uri.parse(url).getQueryParameter(key)
    }
    
    private fun routeAction(action: String) {
        when {
            action.contains("userHome") -> {
                // A missing userid returns without starting anything; onCreate still finishes.
                val userId = getQueryParam(action, "userid") ?: return
                UserHomeActivity.start(this, userId.toString())
            }
            action.contains("web") -> {
                val url = getQueryParam(action, "url")
                if (url.isNullOrEmpty()) {
                    finish()
                    return
                }
                // a link from outside may reach here too (WebSchemeFilterActivity at first launch)
                if (WebActivity.isOwnPage(url)) openWebPage(url) else openInBrowser(url)
            }
            action.contains("inputInfo") -> {
                startActivity(PersonalInfoInputActivity::class.java)
            }
            action.contains("conversation") -> {
                val userId = getQueryParam(action, "userid") ?: return
                ConversationActivity.start(this, userId.toString())
            }
            action.contains("setting") -> {
                startActivity(SettingActivity::class.java)
            }
            action.contains("homeIndex") -> {
                goHomeTab(0)
            }
            action.contains("homeMoment") -> {
                goHomeTab(1)
            }
            action.contains("homeMessage") -> {
                goHomeTab(2)
            }
            action.contains("homeMine") -> {
                goHomeTab(3)
            }
            action.contains("VerifyActivity") -> {
                // Gender 1 opens PerfectManActivity; any other value opens
                // PerfectFeManStepOneActivity.
                if (UserEntity.instance.gender == 1) {
                    startActivity(Intent(this, PerfectManActivity::class.java))
                } else {
                    startActivity(Intent(this, PerfectFeManStepOneActivity::class.java))
                }
            }
            action.contains("VIPActivity") -> {
                startActivity(RechargeVipActivity::class.java)
            }
            action.contains("DiamondActivity") -> {
                startActivity(RechargeDiamondActivity::class.java)
            }
            action.contains("FixWxActivity") -> {
                startActivity(ModifyWxActivity::class.java)
            }
            action.contains("SettingActivity") -> {
                startActivity(SettingActivity::class.java)
            }
            action.contains("IndexActivity") -> {
                goHomeTab(0)
            }
            action.contains("ActivityListActivity") && !action.contains("MyActivityListActivity") -> {
                goHomeTab(1)
            }
            action.contains("IMListActivity") -> {
                goHomeTab(2)
            }
            action.contains("MeActivity") -> {
                goHomeTab(3)
            }
            action.contains("MyActivityListActivity") -> {
                // Opens the moments list for the logged-in user's id stored in PrefsManager.
                MomentActivity.startMomentActivity(this, PrefsManager.getInstance().id)
            }
            action.contains("VisitListActivity") -> {
                startActivity(VisitHistoryActivity::class.java)
            }
            else -> {
                finish()
            }
        }
    }
    
    private fun routeUrl(url: String) {
        when {
            // The "http" prefix also matches "https" URLs.
            url.startsWith("http") -> {
                openInBrowser(url)
            }
            url.startsWith("app://") -> {
                routeAction(url)
            }
            else -> {
                finish()
            }
        }
    }
    
    /**
     * An implicit ACTION_VIEW intent; if nothing on the device handles it, startActivity throws,
     * and onCreate's catch block absorbs that.
     */
    private fun openInBrowser(url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }
    
    private fun openWebPage(url: String) {
        WebActivity.start(this, url, "")
    }
    
    /**
     * CLEAR_TOP removes activities stacked above an existing HomeActivity. The tab index (0 to 3
     * in routeAction) is posted after the start so a subscriber can switch tabs.
     */
    private fun goHomeTab(position: Int) {
        val intent = Intent(this, HomeActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        startActivity(intent)
        RxBus.get().post(EventSelectHomeTab(position))
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Any exception during routing is printed and swallowed instead of crashing.
        try {
            val actionUrl = intent.getStringExtra("action_url")
            val openInBrowser = intent.getBooleanExtra("open_in_browser", false)
            
            if (actionUrl.isNullOrEmpty()) {
                finish()
                return
            }
            
            if (openInBrowser) {
                openInBrowser(actionUrl)
            } else {
                routeUrl(actionUrl)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs even after the early return, so finish is called on every path.
            finish()
        }
    }
}
