package com.garvinix.imsearch.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import com.garvinix.imsearch.AppDriver
import com.garvinix.imsearch.R
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.UserEntity
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var driver: AppDriver

    @Before
    fun agreedBefore() {
        PrefsManager.clearAll()
        PrefsManager.allowProtocol = true
        PrefsManager.getInstance().showMoment = true
        PrefsManager.getInstance().showedYoung = true
        driver = AppDriver()
    }

    /** A user the server knows and this device is signed in as; returns the server's record. */
    private fun signedIn(phone: String, gender: Int, username: String): JsonObject {
        val store = driver.backend.store()
        val user = store.userByPhone(phone)
        user.addProperty("gender", gender)
        user.addProperty("username", username)
        PrefsManager.sessionKey = store.login(user)["session_key"].asString
        UserEntity.instance = Gson().fromJson(user, UserEntity::class.java)
        return user
    }

    private fun home(): HomeActivity =
        (driver.launch(Intent(driver.app, HomeActivity::class.java)) as HomeActivity).also { driver.idle(600) }

    /** A touch on the bottom tab [text] reaches its clickable container, as on a screen. */
    private fun tab(home: HomeActivity, text: String) {
        val found = ArrayList<View>()
        home.findViewById<View>(R.id.nav_view)!!.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        var view = found.first()
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        driver.idle()
    }

    @Test
    fun tabsSwitchRefreshOnReselectAndBackTwiceExits() {
        signedIn("13600000001", 1, "阿杰")
        val home = home()
        val pager = home.findViewById<ViewPager2>(R.id.view_pager)!!
        assertTrue(listOf("首页", "动态", "消息", "我的").all { driver.find(it) != null })
        tab(home, "动态")
        assertEquals(1, pager.currentItem)
        tab(home, "消息")
        assertEquals(2, pager.currentItem)
        tab(home, "我的")
        assertEquals(3, pager.currentItem)

        var refreshes = 0
        LocalBroadcastManager.getInstance(driver.app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) { refreshes++ }
        }, IntentFilter("com.garvinix.imsearch.HOME_LIST_REFRESH"))
        tab(home, "首页")
        assertEquals(0, pager.currentItem)
        assertEquals(0, refreshes)
        tab(home, "首页")
        assertEquals(1, refreshes)

        home.onBackPressed()
        assertEquals("双击退出", (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString())
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }
}
