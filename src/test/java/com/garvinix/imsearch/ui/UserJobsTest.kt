/*
 * Robolectric tests of the actions on another user's profile page. They cover her moments and the
 * link to all of them, unlocking and copying a WeChat id through the VIP quota or diamonds, a
 * rating with four scores, and a private album picture that burns after a countdown. Helpers edit
 * users in the backend store, sign in, and launch UserHomeActivity for a user id, returning only
 * once her username shows. The burn test points the Rx computation scheduler at a TestScheduler,
 * so @After resets the Rx plugins after every test.
 */
package com.garvinix.imsearch.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import com.garvinix.imsearch.AppDriver
import com.garvinix.imsearch.R
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.ui.dialog.UnLockWechatDialog
import com.garvinix.imsearch.ui.dialog.VipRecommendDialog
import com.garvinix.imsearch.ui.fragment.AlbumPrivateItemFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit

/** The jobs of a user's profile page beyond viewing it: moments, WeChat id, rating, album. */
@RunWith(RobolectricTestRunner::class)
class UserJobsTest {
    private lateinit var driver: AppDriver
    /**
     * A getter, so each use reads the store of the driver made for the current test.
     */
    private val store get() = driver.backend.store()

    @Before
    fun agreedBefore() {
        driver = AppDriver()
    }

    @After
    fun clock() = RxJavaPlugins.reset()

    /**
     * Writes vip_level to the backend record for that phone first, then signs in through the
     * driver and returns what it returns; vip defaults to 0.
     */
    private fun signedIn(phone: String, gender: Int, username: String, vip: Int = 0): JsonObject {
        store.userByPhone(phone).addProperty("vip_level", vip)
        return driver.signedIn(phone, gender, username)
    }

    /**
     * Marks the other user as a woman (gender 2) with the given name and WeChat id, and returns
     * that same record from the store, so later edits in a test change it.
     */
    private fun her(phone: String, name: String, wx: String = ""): JsonObject = store.userByPhone(phone).apply {
        addProperty("gender", 2)
        addProperty("username", name)
        addProperty("wx", wx)
    }

    /**
     * Puts the user's id in the userId extra and returns only after her username appears, so
     * callers can assert on loaded content straight away.
     */
    private fun profile(user: JsonObject): UserHomeActivity =
        (driver.launch(Intent(driver.app, UserHomeActivity::class.java).putExtra("userId", user["id"].asString)) as UserHomeActivity).also {
            driver.waitFor("the profile") { driver.find(user["username"].asString) != null }
        }


    /** Taps come apart by more than the click debounce. */
    private fun tapLater(text: String) {
        driver.idle(300)
        driver.tap(text)
    }

    @Test
    fun theirMomentsShowOnTheProfileAndAllOfThemOpen() {
        signedIn("13600000101", 1, "阿岩")
        val her = her("13680000001", "晓晓")
        // The moment goes in at index 0 of the store's list, with an empty album and a new id
        // taken from nextObjId.
        store.moments.add(0, JsonObject().apply {
            addProperty("id", store.nextObjId++)
            addProperty("user_id", her["id"].asString)
            addProperty("text", "今天去看海了")
            add("album", com.google.gson.JsonArray())
            addProperty("loc_desc", "厦门市")
        })
        profile(her)
        driver.waitFor("her moment") { driver.find("今天去看海了") != null }
        tapLater("全部动态")
        // Tapping 全部动态 must start MomentActivity with her id as userId; this is read from
        // Robolectric's record of started activities rather than by running that screen.
        val all = shadowOf(driver.app).nextStartedActivity
        assertEquals(MomentActivity::class.java.name, all.component!!.className)
        assertEquals(her["id"].asString, all.getStringExtra("userId"))
    }

    @Test
    fun wechatIdUnlocksWithTheVipQuotaThenCopies() {
        val me = signedIn("13600000102", 1, "阿川", vip = 1)
        val her = her("13680000002", "晓雯", wx = "xiaowen_2024")
        profile(her)
        // Before unlocking, only the first character of the id shows, followed by six asterisks:
        // xiaowen_2024 shows as x******.
        assertTrue(driver.texts().contains("x******"))
        driver.tap("解锁")
        driver.waitFor("the quota") { driver.find("今日vip特权已使用0/5次") != null }
        tapLater("VIP特权解锁")
        driver.waitFor("her WeChat id") { driver.find("xiaowen_2024") != null }
        // Each unlock entry begins with a 10-character date in yyyy-MM-dd form (the form
        // LocalDate.toString gives, as in the entries added below), so substring(10) leaves |wx|
        // and her id.
        assertEquals(listOf("|wx|${her["id"].asString}"), store.unlocks[me["id"].asString]!!.map { it.substring(10) })

        tapLater("复制")
        tapLater("复制微信号")
        val clip = driver.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("xiaowen_2024", clip.primaryClip!!.getItemAt(0).text.toString())
        // a profile seen again keeps it unlocked
        profile(her)
        assertTrue(driver.texts().containsAll(listOf("xiaowen_2024", "查看")))
    }

    @Test
    fun wechatUnlockKeepsTheVipAndDiamondGates() {
        val me = signedIn("13600000103", 1, "阿峰")
        val her = her("13680000003", "晓琳", wx = "xiaolin88")
        val page = profile(her)
        // without VIP the VIP unlock offers VIP
        driver.tap("解锁")
        tapLater("VIP特权解锁")
        // The offer is found by its recharge-dialog tag and dismissed at once, so the next taps
        // reach the profile page.
        driver.waitFor("the VIP offer") { page.supportFragmentManager.findFragmentByTag("recharge-dialog") is VipRecommendDialog }
        (page.supportFragmentManager.findFragmentByTag("recharge-dialog") as VipRecommendDialog).dismissNow()
        // too few diamonds: the recharge screen
        tapLater("解锁")
        tapLater("钻石解锁")
        driver.waitFor("the recharge screen") { driver.nextScreen() == RechargeDiamondActivity::class.java.name }
        // A user sent on to recharge has no unlock recorded.
        assertEquals(null, store.unlocks[me["id"].asString])
        // with diamonds (set by the test) the id is bought
        me.addProperty("diamond", 60)
        tapLater("解锁")
        tapLater("钻石解锁")
        driver.waitFor("her WeChat id") { driver.find("xiaolin88") != null }
        // The balance goes from 60 before to 10 after, so this diamond unlock costs 50.
        assertEquals(10, me["diamond"].asInt)

        // a VIP whose quota is used up keeps the dialog open
        me.addProperty("vip_level", 1)
        // The app's signed-in user is rebuilt from the edited record, so the client side also sees
        // VIP level 1.
        UserEntity.instance = Gson().fromJson(me, UserEntity::class.java)
        // Five entries dated today fill the daily quota of five, so the dialog reads 5/5 and stays
        // open instead of unlocking.
        repeat(5) { store.unlocks[me["id"].asString]!!.add("${java.time.LocalDate.now()}|wx|x$it") }
        val other = profile(her("13680000004", "晓月", wx = "xiaoyue66"))
        tapLater("解锁")
        driver.waitFor("the used quota") { driver.find("今日vip特权已使用5/5次") != null }
        assertTrue(other.supportFragmentManager.findFragmentByTag("unlock") is UnLockWechatDialog)
    }

    /**
     * A depth-first walk that collects every RatingBar under root, including root itself.
     */
    private fun ratingBars(root: View): List<RatingBar> = when (root) {
        is RatingBar -> listOf(root)
        is ViewGroup -> (0 until root.childCount).flatMap { ratingBars(root.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun ratingNeedsAllFourScores() {
        val me = signedIn("13600000104", 1, "阿宁")
        val her = her("13680000005", "晓彤")
        val page = profile(her)
        driver.tap("评价Ta")
        driver.waitFor("the rating dialog") { driver.find("提交评价") != null }
        // The bars are searched from the root view of the submit button's window, which is the
        // rating dialog.
        val bars = ratingBars(driver.find("提交评价")!!.rootView)
        assertEquals(4, bars.size)
        // Only three of the four scores are set, which the dialog refuses with a toast.
        bars.take(3).forEach { it.rating = 4f }
        tapLater("提交评价")
        assertEquals("还有没有评价的选项哦", driver.toast())
        bars[3].rating = 2f
        tapLater("提交评价")
        driver.waitFor("the rating") { store.ratings[her["id"].asString]?.containsKey(me["id"].asString) == true }
        // The scores are compared in the stored object's key order and must read 4, 4, 4, 2.
        assertEquals(listOf(4, 4, 4, 2), store.ratings[her["id"].asString]!![me["id"].asString]!!.entrySet().map { it.value.asInt })
        // Once a rating is saved, the profile hides its rating button.
        driver.waitFor("the button to go") { page.findViewById<View>(R.id.btn_estimate)!!.visibility == View.GONE }
    }

    /** A plain picture the backend serves under /files/[key]. */
    private fun picture(key: String): String {
        // An 8x8 RGB image written as PNG gives real image bytes, which the backend then serves.
        val image = java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB)
        store.files[key] = ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
        return driver.backend.url() + "/files/" + key
    }

    /** Opens the first album item of [her] profile and shows it by a long press. */
    private fun burnAfterReading(her: JsonObject): AlbumPrivateItemFragment {
        val page = profile(her)
        val album = page.findViewById<RecyclerView>(R.id.photo_list)!!
        // Waits until the RecyclerView has laid out at least one child before clicking the first
        // one.
        driver.waitFor("the album") { album.childCount > 0 }
        album.getChildAt(0).performClick()
        val preview = driver.next() as AlbumPreviewActivity
        // The preview must set FLAG_SECURE; the bitwise and is non-zero only when that flag is on.
        assertTrue(preview.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        lateinit var item: AlbumPrivateItemFragment
        driver.waitFor("the private page") {
            // Captures the first AlbumPrivateItemFragment into item once one exists, so item is
            // set by the time the wait returns.
            preview.supportFragmentManager.fragments.filterIsInstance<AlbumPrivateItemFragment>().firstOrNull()?.also { item = it } != null
        }
        driver.waitFor("长按显示") { driver.find("长按显示") != null }
        item.requireView().performLongClick()
        return item
    }

    @Test
    fun albumItemBurnsAfterThreeSecondsOrSixForVip() {
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val me = signedIn("13600000105", 1, "阿哲")
        val her = her("13680000006", "晓雅")
        // The album holds a single item whose picture and cover are both served from the backend's
        // /files under keys built from the new id.
        val id = store.nextObjId++
        her.add("album", Gson().toJsonTree(listOf(mapOf("id" to id, "url" to picture("burn$id"), "cover_img" to picture("cover$id"), "url_type" to 2))))
        burnAfterReading(her)
        // the countdown starts once the picture is in (its first tick at once)
        driver.waitFor("the countdown") { clock.triggerActions(); driver.find("3秒后焚毁") != null }
        clock.advanceTimeBy(3, TimeUnit.SECONDS)
        driver.waitFor("burned") { driver.find("图片已焚毁") != null }
        // The view is recorded on the server as this media id under the viewer's id.
        assertEquals(listOf("$id"), store.mediaViews[me["id"].asString])

        val vip = signedIn("13600000106", 1, "阿辰", vip = 1)
        burnAfterReading(her)
        driver.waitFor("the VIP countdown") { clock.triggerActions(); driver.find("6秒后焚毁") != null }
        // For a VIP the count starts at 6: after 5 virtual seconds 1 is left, and the last second
        // burns the picture.
        clock.advanceTimeBy(5, TimeUnit.SECONDS)
        driver.waitFor("one second left") { driver.find("1秒后焚毁") != null }
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        driver.waitFor("burned") { driver.find("图片已焚毁") != null }
        assertEquals(listOf("$id"), store.mediaViews[vip["id"].asString])
    }
}
