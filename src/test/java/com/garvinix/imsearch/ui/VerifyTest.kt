/*
 * Robolectric tests of certification. They cover a man's avatar and face step, a woman's four
 * profile steps, the circle rules, and an interaction link that opens the first step not yet met.
 * Camera permission is granted before each test, yet every face attempt here ends with the 无法打开相机
 * toast and no cert level, so the tests check the failure and the retry. Helpers make picture
 * files, count a user's face orders in the backend store, tick the real-person dialog's agreement,
 * restart through the splash, find nested views by type, and touch a text through its clickable
 * container.
 */
package com.garvinix.imsearch.ui

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import com.garvinix.imsearch.AppDriver
import com.garvinix.imsearch.R
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.ui.dialog.RealVerifyDialog
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VerifyTest {
    private lateinit var driver: AppDriver

    @Before
    fun agreedBefore() {
        driver = AppDriver()
        // a phone lets the app use its camera; the face SDK stand-in still finds no face
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA)
    }



    /**
     * The path of a picture file made by the driver, in the form the image pickers hand over.
     */
    private fun photo(name: String): String = driver.picture(name).path

    /**
     * Counts face orders whose userId matches the user's id while holding the store's monitor, so
     * any write made under the same lock cannot change the map mid-count.
     */
    private fun orders(user: JsonObject) =
        synchronized(driver.backend.store()) { driver.backend.store().faceOrders.values.count { it["userId"].asString == user["id"].asString } }

    /** The real-person dialog: starting needs the agreement ticked. */
    private fun agreeAndStart(screen: FragmentActivity) {
        // Waits for the dialog by its real-dialog tag; the 400 ms idles keep each tap past the
        // click debounce.
        driver.waitFor("the verify dialog") { screen.supportFragmentManager.findFragmentByTag("real-dialog") is RealVerifyDialog }
        driver.idle(400)
        driver.tap("开始认证")
        // The first tap, with the box not ticked, must only raise this toast.
        assertEquals("请先同意协议后操作", driver.toast())
        val dialog = screen.supportFragmentManager.findFragmentByTag("real-dialog") as RealVerifyDialog
        // Ticks the agreement box inside the dialog's own view, so the next tap on 开始认证 goes
        // ahead.
        dialog.dialog!!.findViewById<CheckBox>(R.id.cb_agree)!!.isChecked = true
        driver.idle(400)
        driver.tap("开始认证")
    }

    @Test
    fun manCertificationRunsTheFaceStepAndOffersARetry() {
        val me = driver.signedIn("13600001101", 1, "阿正")
        val screen = driver.launch(Intent(driver.app, PerfectManActivity::class.java)) as PerfectManActivity
        // a new avatar first goes to the server
        screen.onImagesPicked(listOf(photo("man.png")))
        driver.tap("下一步")
        agreeAndStart(screen)
        // detectAuth made the face order from the avatar; the face scan verified no face
        driver.waitFor("the failure") { screen.binding.titleView.currentTextColor == Color.RED }
        assertEquals("头像认证失败，请确保头像为本人头像，且清晰无遮挡", screen.binding.titleView.text.toString())
        assertEquals("无法打开相机", driver.toast())
        // One face order, the avatar now a backend /files URL that is also saved in PrefsManager,
        // the screen still open, and cert_level still 0 (a missing field counts as 0).
        assertEquals(1, orders(me))
        assertTrue(me["avatar_url"].asString.startsWith(driver.backend.url() + "/files/"))
        assertEquals(me["avatar_url"].asString, PrefsManager.getInstance().avatarUrl)
        assertFalse(screen.isFinishing)
        assertEquals(0, me.get("cert_level")?.asInt ?: 0)

        // next again offers the dialog and a new order, without a second upload
        driver.idle(600)
        driver.tap("下一步")
        agreeAndStart(screen)
        driver.waitFor("a second order") { orders(me) == 2 }
        // The retry makes a new order but starts no new screen.
        assertEquals(null, driver.nextScreen())
    }

    /** Starts the app as a signed-in user does: the splash loads the config (job lists, WeChat switch) and opens Home. */
    private fun started() {
        driver.launch()
        driver.waitFor("the splash to move on") { (driver.current as SplashActivity).isFinishing }
        // Takes every recorded started activity, so later nextScreen checks see only what the test
        // itself causes.
        while (driver.nextScreen() != null) continue
    }

    /**
     * A depth-first search that returns the first view of the given type, including root itself,
     * or null when there is none.
     */
    private fun <T : View> viewIn(root: View, type: Class<T>): T? = when {
        type.isInstance(root) -> type.cast(root)
        root is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewIn(root.getChildAt(it), type) }
        else -> null
    }

    /** A touch on [text] reaches its clickable container, as on a screen. */
    private fun touch(text: String) {
        driver.waitFor("\"$text\"") { driver.find(text) != null }
        var view = driver.find(text)!!
        // Climbs parents until it reaches a clickable view, where a real touch would land.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        driver.idle()
    }

    @Test
    fun womanStepOneNeedsEachFieldThenSavesIt() {
        val me = driver.signedIn("13600001102", 2, "小云")
        started()
        val step = driver.launch(Intent(driver.app, PerfectFeManStepOneActivity::class.java)) as PerfectFeManStepOneActivity
        // On an empty form, the first missing field reported is the intro.
        step.onNext(step.binding.root)
        assertEquals("请输入您的简介", driver.toast())
        // height from its wheel of 50-239 cm
        driver.tap("160cm")
        val wheel = viewIn(step.findViewById(android.R.id.content)!!, com.contrarywind.view.WheelView::class.java)!!
        assertEquals(listOf("50cm", "239cm"), listOf(wheel.displayedValues.first(), wheel.displayedValues.last()))
        // The wheel value is an index into 50 to 239 cm, so 168 − 50 = 118 selects 168cm.
        wheel.value = 168 - 50
        driver.tap("确定")
        step.binding.editText.setText("喜欢旅行和摄影")
        // the job from its list
        step.binding.valueView.performClick()
        val jobs = driver.next() as SelectJobActivity
        driver.idle(300)
        // 完成 with no job chosen is refused with a toast.
        driver.tap("完成")
        assertEquals("请选择您的职业", driver.toast())
        touch("设计师")
        driver.tap("完成")
        // Hands the job screen's result back to step one by hand, together with the intent step
        // one started for a result.
        shadowOf(step).receiveResult(shadowOf(step).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, shadowOf(jobs).resultIntent)
        driver.idle()
        step.onNext(step.binding.root)
        driver.waitFor("step two") { step.isFinishing }
        assertEquals(PerfectFeManStepTwoActivity::class.java.name, driver.nextScreen())
        // Weight 45 is not entered by the test; the other three fields come from the steps above.
        assertEquals(listOf("168", "45", "设计师", "喜欢旅行和摄影"), listOf("height", "weight", "job", "desc3").map { me[it].asString })
    }

    private fun pick(adapter: com.garvinix.imsearch.ui.adapter.PhotoUploadAdapter, name: String) {
        adapter.onImagesPicked(listOf(photo(name)))
        // Each pick is followed by tapping 否 on the prompt shown after it.
        driver.tap("否")
    }

    @Test
    fun womanStepTwoUploadsThreeToFivePhotos() {
        val me = driver.signedIn("13600001103", 2, "小雪")
        started()
        var step = driver.launch(Intent(driver.app, PerfectFeManStepTwoActivity::class.java)) as PerfectFeManStepTwoActivity
        val adapter = step.binding.imageList.adapter as com.garvinix.imsearch.ui.adapter.PhotoUploadAdapter
        // With no photos, the adapter holds only the add button.
        driver.waitFor("the add button") { adapter.itemCount == 1 }
        pick(adapter, "a1.png")
        pick(adapter, "a2.png")
        step.onNext(step.binding.root)
        // Two photos are too few; the third lets step two move on.
        assertEquals("请上传3-5张相册", driver.toast())
        pick(adapter, "a3.png")
        step.onNext(step.binding.root)
        driver.waitFor("step three") { step.isFinishing }
        assertEquals(PerfectFeManStepThreeActivity::class.java.name, driver.nextScreen())
        // The three photos are saved as the user's album on the server.
        assertEquals(3, me["album"].asJsonArray.size())

        // with WeChat hidden by the config, the same album goes on to step four
        driver.backend.store().config.addProperty("hidden_wx", true)
        try {
            started()
            step = driver.launch(Intent(driver.app, PerfectFeManStepTwoActivity::class.java)) as PerfectFeManStepTwoActivity
            // The three saved photos plus the add button make 4 items.
            driver.waitFor("the album") { step.binding.imageList.adapter!!.itemCount == 4 }
            assertFalse(step.binding.stepThreeImage.isShown)
            step.onNext(step.binding.root)
            driver.waitFor("step four") { step.isFinishing }
            assertEquals(PerfectFeManStepFourActivity::class.java.name, driver.nextScreen())
        } finally {
            // Restored in finally, so the store config goes back even when an assertion fails.
            driver.backend.store().config.addProperty("hidden_wx", false)
        }
    }

    @Test
    fun womanStepThreeNeedsAWechatIdAndItsQrCode() {
        val me = driver.signedIn("13600001104", 2, "小雨")
        val step = driver.launch(Intent(driver.app, PerfectFeManStepThreeActivity::class.java)) as PerfectFeManStepThreeActivity
        step.onNext(step.binding.root)
        assertEquals("请填写微信号", driver.toast())
        // abc12 is refused as not a correct WeChat id, while xiaoyu_2024 passes to the QR check.
        step.binding.editText.setText("abc12")
        step.onNext(step.binding.root)
        assertEquals("请填写正确的微信号", driver.toast())
        step.binding.editText.setText("xiaoyu_2024")
        step.onNext(step.binding.root)
        assertEquals("请上传微信二维码", driver.toast())
        // the QR code from the gallery, as the picker hands it over
        driver.idle(300)
        step.binding.icon.performClick()
        driver.idle()
        // The picker is found by its real-dialog tag, and its private pickerListener is read by
        // reflection, so the QR path goes through the callback a gallery pick uses.
        val picker = step.supportFragmentManager.findFragmentByTag("real-dialog")!!
        val listener = picker.javaClass.getDeclaredField("pickerListener").apply { isAccessible = true }.get(picker)
        (listener as com.garvinix.imsearch.ui.dialog.ImagePickerDialog.PickerListener).onImagesPicked(listOf(photo("qr.png")))
        step.onNext(step.binding.root)
        driver.waitFor("step four") { step.isFinishing }
        assertEquals(PerfectFeManStepFourActivity::class.java.name, driver.nextScreen())
        assertEquals("xiaoyu_2024", me["wx"].asString)
        // The QR image is uploaded and stored as a backend /files URL.
        assertTrue(me["wx_qr"].asString.startsWith(driver.backend.url() + "/files/"))
    }

    @Test
    fun womanStepFourNeedsEachFieldThenRunsTheFaceStepAndRetriesIt() {
        // Signed in with an empty username, so the nickname has to be filled in on this step.
        val me = driver.signedIn("13600001105", 2, "")
        val step = driver.launch(Intent(driver.app, PerfectFeManStepFourActivity::class.java)) as PerfectFeManStepFourActivity
        // the location permission is explained first, then asked for
        driver.waitFor("the location tip") { driver.find("缘遇圈需要开启位置权限，以便展示距离你最近的TA") != null }
        // The permissions are granted before 去开启 is tapped, so the request comes back allowed.
        shadowOf(driver.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        driver.idle(300)
        driver.tap("去开启")
        driver.waitFor("the location allowed") { step.binding.tvCityPermissions.text == "已允许" }
        step.onNext(step.binding.root)
        assertEquals("请上传头像", driver.toast())
        step.onImagesPicked(listOf(photo("her.png")))
        step.onNext(step.binding.root)
        assertEquals("请填写昵称", driver.toast())
        step.binding.etName.setText("小晴")
        step.onNext(step.binding.root)
        assertEquals("请选择生日", driver.toast())
        // The birthday is set as text and saved on the server as 2000-03-04 00:00:00.
        step.binding.tvBirthday.text = "2000-03-04"
        step.onNext(step.binding.root)
        agreeAndStart(step)
        driver.waitFor("the failure") { step.binding.tvError.currentTextColor == Color.RED }
        assertEquals("无法打开相机", step.binding.tvError.text.toString())
        assertEquals(listOf("小晴", "2000-03-04 00:00:00"), listOf(me["username"].asString, me["birthday"].asString))
        assertEquals(1, orders(me))
        // next goes straight to the face step again
        driver.idle(600)
        step.onNext(step.binding.root)
        driver.waitFor("a second order") { orders(me) == 2 }
        // The retry skips the dialog: no real-dialog fragment is added.
        assertEquals(null, step.supportFragmentManager.findFragmentByTag("real-dialog")?.takeIf { it.isAdded })
        assertEquals(null, driver.nextScreen())
    }

    @Test
    fun circleRulesMustAllBeTickedAndBackStaysPut() {
        driver.signedIn("13600001106", 2, "小月")
        val rules = driver.launch(Intent(driver.app, CircleSecretActivity::class.java)) as CircleSecretActivity
        driver.waitFor("the rules") { driver.find("谨防诈骗") != null }
        assertTrue(driver.texts().containsAll(listOf("真实交友", "尊重他人")))
        // Back is ignored on the rules screen.
        rules.onBackPressed()
        assertFalse(rules.isFinishing)
        // Three rule rows, each with its checkbox; ticking two leaves the third unmet.
        val boxes = (0 until 3).map { rules.adapter.getViewByPosition(it, R.id.cb_agree) as CheckBox }
        boxes.take(2).forEach { it.isChecked = true }
        rules.onNext(rules.binding.root)
        assertEquals("请点击知道了", driver.toast())
        assertFalse(rules.isFinishing)
        boxes[2].isChecked = true
        rules.onNext(rules.binding.root)
        assertTrue(rules.isFinishing)

        // a list longer than the screen: the rows not laid out count as not yet ticked
        val extra = (1..30).map { JsonObject().apply { addProperty("title", "规则$it"); addProperty("content", "内容$it") } }
        // 30 extra rules make 33 rows; only rows that are laid out have a view, so mapNotNull
        // ticks just those and the rest stay unticked.
        driver.backend.store().circleRules += extra
        try {
            val long = driver.launch(Intent(driver.app, CircleSecretActivity::class.java)) as CircleSecretActivity
            driver.waitFor("the longer list") { long.adapter.itemCount == 33 }
            (0 until 33).mapNotNull { long.adapter.getViewByPosition(it, R.id.cb_agree) as CheckBox? }.forEach { it.isChecked = true }
            long.onNext(long.binding.root)
            assertEquals("请点击知道了", driver.toast())
        } finally {
            // Removes the extra rules in finally, so the store list is restored even on failure.
            driver.backend.store().circleRules -= extra
        }
    }

    @Test
    fun verifyLinkOfAnInteractionGoesToTheFirstUnmetStep() {
        val me = driver.signedIn("13600001107", 2, "小星")
        val notice = JsonObject().apply {
            add("actor_user", Gson().toJsonTree(mapOf("id" to "1", "username" to "缘遇圈")))
            addProperty("created_on_f", "刚刚")
            add("display_text", Gson().toJsonTree(listOf("缘遇圈", "完成认证获得更多曝光", "去认证", "app://userVerify")))
            addProperty("id", 1)
            addProperty("interaction_type", 9)
            addProperty("related_id", 0)
        }
        // a notice without a link opens nothing
        val plain = notice.deepCopy().apply {
            // A copy without a link and with id 2, so touching it must start nothing.
            add("display_text", Gson().toJsonTree(listOf("缘遇圈", "欢迎来到缘遇圈", "去看看"))); addProperty("id", 2)
        }
        driver.backend.store().interactions[me["id"].asString] = mutableListOf(notice, plain)
        driver.launch(Intent(driver.app, HomeActivity::class.java))
        driver.idle(600)
        driver.tap("消息")
        touch("互动")
        touch("欢迎来到缘遇圈")
        driver.idle(300)
        assertEquals(null, driver.nextScreen())
        // Each call waits 300 ms, touches the linked text, waits for a started activity and
        // returns its class name, which nextScreen consumes.
        fun verify(): String? {
            driver.idle(300)
            touch("完成认证获得更多曝光")
            driver.waitFor("a step") { shadowOf(driver.app).peekNextStartedActivity() != null }
            return driver.nextScreen()
        }
        // Each field the test sets on the record meets one step, so the link moves on: height
        // leads to step two, an album to step three, and wx to step four.
        assertEquals(PerfectFeManStepOneActivity::class.java.name, verify())
        me.addProperty("height", 165)
        assertEquals(PerfectFeManStepTwoActivity::class.java.name, verify())
        me.add("album", Gson().toJsonTree(listOf(mapOf("id" to 1, "url" to "a"), mapOf("id" to 2, "url" to "b"))))
        assertEquals(PerfectFeManStepThreeActivity::class.java.name, verify())
        me.addProperty("wx", "xiaoxing01")
        assertEquals(PerfectFeManStepFourActivity::class.java.name, verify())

        // signed in as certified, the link only says so
        me.addProperty("cert_level", 2)
        // cert_level 2 followed by a new sign-in makes the link only show 您已认证，无需再认证 and open
        // nothing.
        driver.signedIn("13600001107", 2, "小星")
        touch("完成认证获得更多曝光")
        driver.waitFor("the notice") { driver.find("您已认证，无需再认证") != null }
        assertEquals(null, driver.nextScreen())
    }
}
