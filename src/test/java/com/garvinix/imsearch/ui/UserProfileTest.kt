/*
 * Robolectric tests of viewing another user's profile. They cover masked fields and a daily view
 * quota without VIP, likes toggled on the server, the chat gates for a locked man and an
 * uncertified woman, and the block and report menu. women() seeds consecutive phone numbers as
 * women with a location, register time and two tags, and returns their ids in order. profile()
 * launches UserHomeActivity for an id without waiting, so each test waits for the name itself.
 */
package com.garvinix.imsearch.ui

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garvinix.imsearch.AppDriver
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.ui.dialog.VipRecommendDialog
import com.garvinix.imsearch.ui.dialog.UnLockChatDialog
import com.garvinix.imsearch.ui.dialog.GirlVerifyDialog
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserProfileTest {
    private lateinit var driver: AppDriver

    @Before
    fun agreedBefore() {
        driver = AppDriver()
    }

    /** Users with a profile to view, as the server holds them. */
    private fun women(phones: Long, count: Int): List<String> = (0 until count).map { i ->
        driver.backend.store().userByPhone("${phones + i}").apply {
            addProperty("gender", 2)
            // Names are 看看她 followed by the index, so the first woman seeded is always 看看她0.
            addProperty("username", "看看她$i")
            addProperty("ip_location", "上海市浦东")
            addProperty("register_time_desc", "2023年5月")
            add("tags", Gson().toJsonTree(listOf("25岁", "模特")))
        }["id"].asString
    }

    private fun profile(id: String): UserHomeActivity =
        driver.launch(Intent(driver.app, UserHomeActivity::class.java).putExtra("userId", id)) as UserHomeActivity

    @Test
    fun profileMasksForNonVipAndKeepsTheDailyQuota() {
        val me = driver.signedIn("13600000008", 1, "阿林")
        val them = women(13640000001, 6)
        profile(them[0])
        driver.waitFor("her profile") { driver.find("看看她0") != null }
        // Without VIP, the location keeps its first two characters and the register time its first
        // two, each followed by **: 上海市浦东 becomes 上海** and 2023年5月 becomes 20**.
        assertTrue(driver.texts().containsAll(listOf("IP：上海**", "注册时间：20**", "开通会员查看", "女·25岁", "模特")))
        // Opening a profile records the viewer's id in the store's visits for the viewed user.
        assertEquals(listOf(me["id"].asString), driver.backend.store().visits[them[0]])

        // Loop values 1 to 4 open the second to fifth profiles; the remaining count shown is 4 −
        // i, so 3, 2 and 1 for i = 1 to 3, and the fifth profile's count is not checked.
        for (i in 1..4) {
            profile(them[i])
            driver.waitFor("her profile") { driver.find("看看她$i") != null }
            // the remaining views show from three down to one
            if (i in 1..3) driver.waitFor("views left") { driver.texts().any { it.contains("剩余可查看的次数为${4 - i}次") } }
        }
        // the sixth asks for VIP; cancelling it closes the page
        val sixth = profile(them[5])
        driver.waitFor("the VIP offer") { sixth.supportFragmentManager.findFragmentByTag("recharge-dialog") is VipRecommendDialog }
        // Idles 700 ms before cancelling; the dialog is cancelled rather than dismissed, and that
        // path finishes the page.
        driver.idle(700)
        (sixth.supportFragmentManager.findFragmentByTag("recharge-dialog") as VipRecommendDialog).dialog!!.cancel()
        driver.idle()
        assertTrue(sixth.isFinishing)

        // with VIP (set by the test) every profile opens, unmasked
        me.addProperty("vip_level", 1)
        // The app's signed-in user is rebuilt from the edited record, so the client side also sees
        // VIP.
        UserEntity.instance = Gson().fromJson(me, UserEntity::class.java)
        profile(them[5])
        driver.waitFor("her profile") { driver.find("看看她5") != null }
        assertTrue(driver.texts().containsAll(listOf("IP：上海市浦东", "注册时间：2023年5月")))
    }

    @Test
    fun likeTogglesOnTheServerAndShowsOnTheProfile() {
        val me = driver.signedIn("13600000009", 1, "阿森")["id"].asString
        val her = women(13650000001, 1)[0]
        val page = profile(her)
        driver.waitFor("her profile") { driver.find("看看她0") != null }
        // a reload after a payment shows her tags once
        LocalBroadcastManager.getInstance(driver.app).sendBroadcast(Intent("com.xq.app.wepay"))
        driver.idle(600)
        // The com.xq.app.wepay broadcast makes the page load again; two tags were seeded, so
        // exactly two children means the reload did not add them twice.
        assertEquals(2, page.binding.flexLayout.childCount)
        val like = page.findViewById<android.view.View>(com.garvinix.imsearch.R.id.btn_like)!!
        driver.tap("喜欢")
        // The like button's selected state follows the toggle on the server.
        driver.waitFor("liked") { like.isSelected }
        assertEquals(listOf(her), driver.backend.store().likes[me])

        val again = profile(her)
        driver.waitFor("her profile") { again.findViewById<android.view.View>(com.garvinix.imsearch.R.id.btn_like)!!.isSelected }
        driver.tap("喜欢")
        // A second tap, on a new page that shows her as liked, removes her and leaves an empty
        // list under this user.
        driver.waitFor("unliked") { driver.backend.store().likes[me]!!.isEmpty() }
    }

    @Test
    fun chatOpensThroughTheCanTalkAndCertificationGates() {
        val her = women(13660000001, 1)[0]
        // A local helper that opens her profile, waits for her name and taps 私聊, returning the
        // page so its dialogs can be checked.
        fun chat(): UserHomeActivity = profile(her).also {
            driver.waitFor("her profile") { driver.find("看看她0") != null }
            driver.tap("私聊")
        }
        // a man without VIP is offered to unlock the chat
        val me = driver.signedIn("13600000010", 1, "阿木")
        val locked = chat()
        driver.waitFor("the unlock offer") { locked.supportFragmentManager.findFragmentByTag("unlock-chat") is UnLockChatDialog }
        // The locked chat starts no other screen.
        assertEquals(null, driver.nextScreen())
        // an uncertified woman is asked to certify first
        driver.signedIn("13600000011", 2, "小婷")
        val woman = chat()
        driver.waitFor("the certification") { woman.supportFragmentManager.findFragmentByTag("cert-dialog") is GirlVerifyDialog }
    }

    @Test
    fun menuBlocksOrReportsTheUser() {
        val me = driver.signedIn("13600000012", 1, "阿山")["id"].asString
        val her = women(13670000001, 1)[0]
        val page = profile(her)
        driver.waitFor("her profile") { driver.find("看看她0") != null }
        // taps come apart by more than the click debounce
        fun menu() {
            driver.idle(300)
            page.findViewById<android.view.View>(com.garvinix.imsearch.R.id.btn_more)!!.performClick()
            driver.idle(300)
        }
        menu()
        driver.tap("拉黑")
        // Blocking stores exactly her id, in a list under this user's id.
        driver.waitFor("blocked") { driver.backend.store().blocks[me] == listOf(her) }
        menu()
        driver.tap("举报")
        // Report must open FeedBackActivity with her id as reportUserId, read from Robolectric's
        // record of started activities.
        val report = org.robolectric.Shadows.shadowOf(driver.app).nextStartedActivity
        assertEquals(FeedBackActivity::class.java.name, report.component!!.className)
        assertEquals(her, report.getStringExtra("reportUserId"))
    }
}
