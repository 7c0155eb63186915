package com.garvinix.imsearch.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.entity.event.EventSelectHomeTab
import com.garvinix.imsearch.parent.startActivity
import com.hwangjr.rxbus.RxBus

/**
 * Scheme过滤中转页
 *
 * 将外部 URL 转换为 App 内部 Activity 跳转或交给外部应用打开。
 * 只处理 `http` 与自定义 `app://` 开头的链接，其他 URL 直接关闭。
 */
class WebSchemeFilterActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // A null dataString routes nothing; the activity just finishes.
            intent.dataString?.apply {
                handleIntentData(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            finish()
        }
    }

    private fun handleIntentData(urlStr: String) {
        // This check runs before the prefix checks, so on first launch even an http URL is stored
        // in pushClientId and the splash screen opens instead of a browser.
        if (XQuApplication.isFirstLaunch()) {
            XQuApplication.pushClientId = urlStr
            val intent = Intent(this, SplashActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
            return
        }
        // 以 http 开头的 URL，直接用系统浏览器打开
        if (urlStr.startsWith("http")) {
            openExternalUrl(urlStr)
            return
        }
        // 以 app:// 开头，按约定的 scheme 规则路由到对应页面
        if (urlStr.startsWith("app://")) {
            handleScheme(urlStr)
            return
        }
        finish()
    }

    private fun openExternalUrl(url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    private fun handleScheme(url: String) {
        if (url.contains("userHome")) {
            // A missing userid returns without navigating; the finally block in onCreate still
            // finishes the activity.
            val uid = getQueryParam(url, "userid") ?: return
            UserHomeActivity.start(this, uid.toString())
        } else if (url.contains("web")) {
            val urlWeb = getQueryParam(url, "url")
            if (urlWeb == null || urlWeb.isEmpty()) {
                finish()
            } else if (WebActivity.isOwnPage(urlWeb)) {
                openWebPage(urlWeb)
            } else {
                openExternalUrl(urlWeb)
            }
        } else if (url.contains("inputInfo")) {
            startActivity(PersonalInfoInputActivity::class.java)
        } else if (url.contains("conversation")) {
            val uid = getQueryParam(url, "userid") ?: return
            ConversationActivity.start(this, uid.toString())
        } else if (url.contains("setting")) {
            startActivity(SettingActivity::class.java)
        } else if (url.contains("homeIndex")) {
            openHomeTab(0)
        } else if (url.contains("homeMoment")) {
            openHomeTab(1)
        } else if (url.contains("homeMessage")) {
            openHomeTab(2)
        } else if (url.contains("homeMine")) {
            openHomeTab(3)
        } else if (url.contains("VerifyActivity")) {
            // 根据当前用户性别跳转到对应的完善资料流程
            if (UserEntity.instance.gender == 1) {
                val intent = Intent(this, PerfectManActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(this, PerfectFeManStepOneActivity::class.java)
                startActivity(intent)
            }

        } else if (url.contains("VIPActivity")) {
            startActivity(RechargeVipActivity::class.java)
        } else if (url.contains("DiamondActivity")) {
            startActivity(RechargeDiamondActivity::class.java)
        } else if (url.contains("FixWxActivity")) {
            startActivity(ModifyWxActivity::class.java)
        } else if (url.contains("SettingActivity")) {
            startActivity(SettingActivity::class.java)
        } else if (url.contains("IndexActivity")) {
            openHomeTab(0)
        } else if (url.contains("ActivityListActivity") && !url.contains("MyActivityListActivity")) {
            openHomeTab(1)
        } else if (url.contains("IMListActivity")) {
            openHomeTab(2)
        } else if (url.contains("MeActivity")) {
            openHomeTab(3)
        } else if (url.contains("MyActivityListActivity")) {
            MomentActivity.startMomentActivity(this, PrefsManager.getInstance().id)
        } else if (url.contains("VisitListActivity")) {
            startActivity(VisitHistoryActivity::class.java)
        } else {
            finish()
        }
    }

    /**
     * getQueryParameter returns the decoded value of the first matching key, or null when the key
     * is absent.
     */
    private fun getQueryParam(url: String, key: String): String? {
        val uri = Uri.parse(url)
        return uri.getQueryParameter(key)
    }

    private fun openWebPage(url: String) {
        WebActivity.start(this, url, "")
    }

    /**
     * The intent carries no tab index. The tab is chosen only through the EventSelectHomeTab post,
     * and CLEAR_TOP reuses an existing HomeActivity in the task by clearing the activities above
     * it.
     */
    private fun openHomeTab(index: Int) {
        val intent = Intent(this, HomeActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        RxBus.get().post(EventSelectHomeTab(index))
    }
}
