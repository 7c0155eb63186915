/*
 * Robolectric tests drive the app's "我的" tab and the screens it opens, with an AppDriver that
 * starts activities, waits on conditions and backs them with an in-memory server store. Each test
 * signs a user in through the driver, seeds the store (config switches, users, likes, visits,
 * blocks, orders), then reaches screens through mine(), settings() and touch(), which only click
 * views that are shown. Results are checked both on screen (texts, toasts, finished activities,
 * the next started screen's class name) and in the store's JSON records, which the app's requests
 * change in place. Helpers such as withConfig, broadcasts and wechatAnswers set up or observe
 * state the screens share with the server, the payment SDKs and local broadcasts.
 */
package com.garvinix.imsearch.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.garvinix.imsearch.AppDriver
import com.garvinix.imsearch.R
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.ui.adapter.PhotoUploadAdapter
import com.garvinix.imsearch.ui.dialog.MyEstimateDialog
import com.garvinix.imsearch.ui.dialog.SaveQrDialog
import com.garvinix.imsearch.ui.dialog.VipRecommendDialog
import com.garvinix.imsearch.ui.dialog.VoiceRecordDialog
import com.garvinix.imsearch.ui.fragment.PersonalFragment
import com.garvinix.imsearch.viewmodel.PayViewModel
import com.google.gson.Gson
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelpay.PayResp
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MineTest {
    private lateinit var driver: AppDriver

    /**
     * Runs before every test on a fresh driver: with both gesture passwords empty no lock screen
     * opens over Home, and with showedYoung true the young-mode offer stays closed, as the
     * young-mode test shows by clearing it.
     */
    @Before
    fun agreedBefore() {
        driver = AppDriver()
        PrefsManager.gesturePwd = ""
        PrefsManager.gesturePwdYoung = ""
        PrefsManager.getInstance().showedYoung = true
        PrefsManager.getInstance().openSignIn = false
    }

    /** A user the server knows and this device is signed in as; returns the server's record. */
    /** The app started as a user starts it, on to Home's "我的" tab. */
    private fun mine(): PersonalFragment {
        // Cold start: the splash must finish before the screens it started are read; the last
        // class name nextScreen gives before null is Home, which is then launched by name, so an
        // empty sequence makes last() throw.
        driver.launch()
        driver.waitFor("the splash to move on") { (driver.current as SplashActivity).isFinishing }
        val home = generateSequence { driver.nextScreen() }.toList().last().let {
            driver.launch(Intent(driver.app, Class.forName(it)))
        } as HomeActivity
        driver.idle(600)
        // The bottom navigation holds the tab label; touch climbs from the label to its clickable
        // item.
        touch(home.findViewById(R.id.nav_view)!!, "我的")
        lateinit var mine: PersonalFragment
        // Waits until a PersonalFragment is resumed, so callers get a fragment whose view exists
        // for requireView().
        driver.waitFor("Mine") {
            home.supportFragmentManager.fragments.filterIsInstance<PersonalFragment>().firstOrNull { it.isResumed }?.also { mine = it } != null
        }
        return mine
    }

    /** A touch on [text] within [root] reaches its clickable container, as on a screen. */
    private fun touch(root: View, text: String) {
        // Collects views whose text contains [text], then keeps only a shown one whose whole text
        // equals it, so "立即开通" does not match a longer label and hidden copies in other pages are
        // skipped.
        fun found() = ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            .firstOrNull { it.isShown && (it as android.widget.TextView).text.toString() == text }
        driver.waitFor("\"$text\"") { found() != null }
        var view = found()!!
        // Climbs parents until a clickable one, as a finger on the label would hit its row or
        // button.
        while (!view.isClickable) view = view.parent as View
        // apart from the last tap by more than the click debounce
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        view.performClick()
        driver.idle()
    }

    @Test
    fun mineLoadsTheUserAndEachEntryReachesItsScreen() {
        // The help QR and its texts are put in the server config before the app loads, so the
        // "我的二维码" dialog has a picture served from the backend's /files/help-qr path.
        val config = driver.backend.store().config
        config.addProperty("helperAccount", "20001")
        val qr = java.io.File(picture("help-qr.png")).readBytes()
        driver.backend.store().files["help-qr"] = qr
        config.addProperty("helpQr", driver.backend.url() + "/files/help-qr")
        config.addProperty("helpQrTip", "扫码添加客服")
        config.addProperty("helpQrAlertTip", "已保存到相册")
        driver.signedIn("13610000001", 1, "阿文")
        val mine = mine()
        val root = mine.requireView()
        driver.waitFor("the user") { driver.find("阿文") != null }
        // Each label must open exactly the paired activity; nextScreen reports the class name of
        // the screen started by that touch.
        val entries = listOf(
            "编辑资料" to PersonalInfoInputActivity::class.java, "我喜欢的" to LikeTabActivity::class.java,
            "喜欢我的" to LikeTabActivity::class.java, "我的钻石" to RechargeDiamondActivity::class.java,
            "立即开通" to RechargeVipActivity::class.java, "上传" to PhotoUploadActivity::class.java,
            "认证中心" to PerfectManActivity::class.java, "修改微信" to ModifyWxActivity::class.java,
            "我的动态" to MomentActivity::class.java, "问题反馈" to FeedBackActivity::class.java,
            "谁看过我" to VisitHistoryActivity::class.java, "在线客服" to ConversationActivity::class.java,
            "设置" to SettingActivity::class.java, "分享链接" to WebActivity::class.java)
        for ((text, screen) in entries) {
            touch(root, text)
            assertEquals(text, screen.name, driver.nextScreen())
        }
        // These two entries open dialogs in Mine's child fragment manager rather than screens, so
        // they are found by tag.
        touch(root, "我的评价")
        assertTrue(mine.childFragmentManager.findFragmentByTag("estimate-dialog") is MyEstimateDialog)
        touch(root, "我的二维码")
        val qrDialog = mine.childFragmentManager.findFragmentByTag("save-dialog") as SaveQrDialog
        // saving it with the storage permission puts the picture in the gallery
        shadowOf(driver.app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        touch(qrDialog.requireDialog().window!!.decorView, "保存二维码")
        // The toast carries the saved file's path after the colon; comparing its bytes with
        // help-qr.png proves the downloaded picture was written unchanged.
        driver.waitFor("the picture saved") { driver.toast()?.startsWith("图片已保存至:") == true }
        assertTrue(qr.contentEquals(java.io.File(driver.toast()!!.substringAfter(":")).readBytes()))
        // After saving, the dialog has removed itself.
        assertFalse(qrDialog.isAdded)
    }

    @Test
    fun voiceIntroOfTwoToFifteenSecondsIsUploadedAndSaved() {
        val me = driver.signedIn("13610000019", 2, "小声")
        touch(mine().requireView(), "编辑资料")
        val page = driver.next() as PersonalInfoInputActivity
        touch(page.window.decorView, "去录制")
        val dialog = (page.supportFragmentManager.findFragmentByTag("voice-record-dialog") as VoiceRecordDialog).requireDialog()
        val button = dialog.findViewById<View>(R.id.icon_three)!!
        val save = dialog.findViewById<View>(R.id.tv_save)!!
        // what the microphone records (Robolectric's MediaRecorder writes no file)
        val audio = java.io.File(driver.app.cacheDir, "temp_audio.aac")
        // A single synthetic touch at (0,0) on the record button; only the action matters to the
        // dialog.
        fun press(action: Int) = button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))
        fun hold(millis: Long) {
            press(MotionEvent.ACTION_DOWN)
            // Stands in for the recording while the button is held, and its 64 bytes are what must
            // reach the server later.
            audio.writeBytes(ByteArray(64) { it.toByte() })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        }
        hold(1000)
        // One second held and released is refused as too short, and the recording file is removed.
        press(MotionEvent.ACTION_UP)
        assertEquals("录音时间太短", driver.toast())
        assertFalse(save.isShown || audio.exists())
        // held on past 15 s, it stops by itself
        hold(16000)
        assertTrue(save.isShown)
        assertEquals("15s", dialog.findViewById<TextView>(R.id.label_two)!!.text.toString())
        touch(dialog.window!!.decorView, "重录")
        hold(2500)
        // 2500 ms held shows "2s", so the shown length drops the part below a whole second.
        press(MotionEvent.ACTION_UP)
        assertEquals("2s", dialog.findViewById<TextView>(R.id.label_two)!!.text.toString())
        touch(dialog.window!!.decorView, "保存")
        // Saving uploads the file and writes voice_intro into the user's store record, whose url
        // serves the same 64 bytes.
        driver.waitFor("the voice saved") { driver.toast() == "语音介绍已提交审核" }
        val url = me["voice_intro"].asJsonObject["url"].asString
        assertEquals(64, java.net.URL(url).readBytes().size)
        assertTrue(driver.texts().containsAll(listOf("语音介绍 2''", "重新录制")))

        // another user sees it on her profile and plays it
        driver.signedIn("13610000022", 1, "阿听")
        // The profile is opened by the first user's id as a string extra, as another user would
        // open it.
        val profile = driver.launch(Intent(driver.app, UserHomeActivity::class.java).putExtra("userId", me["id"].asString)) as UserHomeActivity
        driver.waitFor("her voice") { profile.binding.footerText.isShown }
        assertEquals("2''", profile.binding.footerText.text.toString())
        // Tapping that view hands the uploaded url to the chat library's shared AudioPlayer.
        profile.binding.vipIcon.performClick()
        assertEquals(url, com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer.getInstance().path)

        // she deletes it
        driver.signedIn("13610000019", 2, "小声")
        page.binding.ivDelete.performClick()
        driver.waitFor("the voice deleted") { page.binding.tvVoiceBtn.text == "去录制" }
        assertFalse(me.has("voice_intro"))
    }


    /** Runs [test] with these misc/config switches, then puts them back. */
    private fun withConfig(vararg flags: Pair<String, Boolean>, test: () -> Unit) {
        val config = driver.backend.store().config
        // Keeps each switch's earlier value; JsonObject.get gives null for one that was absent.
        val old = flags.map { it.first to config[it.first] }
        flags.forEach { config.addProperty(it.first, it.second) }
        // Restores in finally so a failing test leaves the config as it was; Gson's add stores
        // JSON null for a value that was null.
        try { test() } finally { old.forEach { config.add(it.first, it.second) } }
    }

    /**
     * Orders in the store belong to a user by user_id, compared as JSON elements with the user's
     * id.
     */
    private fun orders(user: JsonObject) = driver.backend.store().orders.filter { it["user_id"] == user["id"] }

    /** The actions of the app's local broadcasts among [actions], in the order sent. */
    private fun broadcasts(vararg actions: String): List<String> = mutableListOf<String>().also { list ->
        LocalBroadcastManager.getInstance(driver.app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) { list += intent!!.action!! }
        }, IntentFilter().apply { actions.forEach { addAction(it) } })
    }

    @Test
    fun vipShowsThePrivilegesAndProductsAndOrdersStayUnpaid() = withConfig("hidden_wx" to true, "hidden_fire_pic" to false) {
        val me = driver.signedIn("13610000002", 1, "阿武")
        touch(mine().requireView(), "立即开通")
        val vip = driver.next() as RechargeVipActivity
        // The server offers three VIP products; the test waits for the adapter to hold them before
        // reading selections.
        driver.waitFor("the products") { vip.rechargeAdapter.itemCount == 3 }
        val privileges = (vip.findViewById<RecyclerView>(R.id.privilege_list)!!.adapter as RechargeVipActivity.PrivilegeAdapter).data.map { it.first }
        assertEquals(listOf("无限畅聊", "阅后即焚", "尊贵身份", "个人身份", "屏蔽通讯录", "更多特权"), privileges)
        // the server's default product and pay type (0: Alipay) come preselected
        assertEquals(3, vip.rechargeAdapter.getSelectedEntity()!!.number)
        assertTrue(vip.findViewById<RadioButton>(R.id.rb_alipay)!!.isChecked)

        // WeChat: the order is made, but WeChat is not installed here
        touch(vip.window.decorView, "微信支付")
        touch(vip.window.decorView, "立即开通")
        driver.waitFor("the WeChat order") { orders(me).size == 1 }
        // Example order for WeChat: pay_channel "1", product_type "0" (VIP), product_id "2" (the
        // preselected product), status "0" unpaid.
        assertEquals(listOf("1", "0", "2", "0"), orders(me)[0].let { o -> listOf("pay_channel", "product_type", "product_id", "status").map { o[it].asString } })
        driver.waitFor("the WeChat answer") { driver.toast() == "安装了微信App才能使用微信支付" }

        // Alipay: the order is made and handed to Alipay's SDK, which leaves it unpaid: the pay views are told to close
        val told = broadcasts("com.xq.app.payFiled", "com.garvinix.imsearch.CLOSE_PAY", "com.xq.app.wepay")
        touch(vip.window.decorView, "支付宝支付")
        touch(vip.window.decorView, "立即开通")
        driver.waitFor("the Alipay order") { orders(me).size == 2 }
        assertEquals("4", orders(me)[1]["pay_channel"].asString)
        driver.waitFor("Alipay's answer") { told.isNotEmpty() }
        // Alipay's failure sends payFiled and then CLOSE_PAY, and no WeChat broadcast; the WeChat
        // cancel test expects the opposite order.
        assertEquals(listOf("com.xq.app.payFiled", "com.garvinix.imsearch.CLOSE_PAY"), told)
        // its memo is shown
        driver.waitFor("Alipay's memo") { driver.toast() != "安装了微信App才能使用微信支付" }
        // An unpaid order keeps the VIP page open and gives the user no vip_level.
        assertFalse(vip.isFinishing)
        assertFalse(me.has("vip_level") && me["vip_level"].asInt > 0)
    }

    @Test
    fun diamondsShowTheBalanceAndOrderWithTheChosenChannel() {
        val me = driver.signedIn("13610000003", 1, "阿斌")
        touch(mine().requireView(), "我的钻石")
        val shop = driver.next() as RechargeDiamondActivity
        val list = shop.findViewById<RecyclerView>(R.id.recycler_view)!!
        driver.waitFor("the products") { shop.rechargeAdapter.itemCount == 3 }
        // Looks for a shown text of exactly "60" that is not an amount_text view, so a product
        // amount does not pass as the balance.
        fun balance() = ArrayList<View>().also { shop.window.decorView.findViewsWithText(it, "60", View.FIND_VIEWS_WITH_TEXT) }
            .any { (it as TextView).text == "60" && it.id != R.id.amount_text }
        assertFalse(balance())
        // diamonds the user got (set by the test) show on refresh
        me.addProperty("diamond", 60)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        shop.findViewById<View>(R.id.iv_refresh_wallet)!!.performClick()
        driver.waitFor("the new balance") { balance() }

        // WeChat comes preselected; a product tapped is ordered with it, as diamonds ("1")
        assertTrue(shop.findViewById<RadioButton>(R.id.rb_wechat)!!.isChecked)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        // Tapping a product row orders at once with the checked channel; row 1 gives product_id
        // "2" and row 0 gives "1", as the two asserts show.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        driver.waitFor("the WeChat order") { orders(me).size == 1 }
        assertEquals(listOf("1", "1", "2", "0"), orders(me)[0].let { o -> listOf("pay_channel", "product_type", "product_id", "status").map { o[it].asString } })
        driver.waitFor("the WeChat answer") { driver.toast() == "安装了微信App才能使用微信支付" }
        touch(shop.window.decorView, "支付宝支付")
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        driver.waitFor("the Alipay order") { orders(me).size == 2 }
        // After "支付宝支付" is checked, the next order uses pay_channel "4".
        assertEquals(listOf("4", "1"), listOf(orders(me)[1]["pay_channel"].asString, orders(me)[1]["product_id"].asString))
        driver.waitFor("Alipay's memo") { driver.toast() != "安装了微信App才能使用微信支付" }
    }

    /**
     * Opens Settings from Mine and returns the activity it started.
     */
    private fun settings(): SettingActivity {
        touch(mine().requireView(), "设置")
        return driver.next() as SettingActivity
    }

    /** Draws through the points (1-9) of [activity]'s lock, as on the lock widget's own test. */
    private fun draw(activity: android.app.Activity, vararg points: Int) {
        // The lock view is the first child of whichever container the activity's layout has,
        // gesture_container or container.
        val lock = (activity.findViewById<ViewGroup>(R.id.gesture_container) ?: activity.findViewById(R.id.container)!!).getChildAt(0) as ViewGroup
        com.garvinix.imsearch.widget.draw(lock, *points)
        // the drawn line clears after a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    }

    /**
     * The text of the activity's tv_tip view, where the gesture screens give their feedback.
     */
    private fun tipOf(activity: android.app.Activity) = activity.findViewById<TextView>(R.id.tv_tip)!!.text.toString()

    /** Five wrong gestures on [lock] sign [me] out: the server (with the failures), IM and this device. */
    private fun fiveFailuresSignOut(lock: android.app.Activity, me: JsonObject) {
        // The pattern 9-8-7-4 is a wrong one for both lock screens these tests set (1236 and
        // 1596).
        repeat(5) { draw(lock, 9, 8, 7, 4) }
        driver.waitFor("the login screen") { driver.nextScreen() == UVerifyLoginActivity::class.java.name }
        // The store must hold 4 under the user's id in gestureLogouts after the sign-out.
        assertEquals(4, driver.backend.store().gestureLogouts[me["id"].asString])
        // The server session is dropped, the local session key is emptied and the IM SDK has no
        // logged-in user.
        assertFalse(driver.backend.store().sessions.containsValue(me["id"].asString))
        assertEquals("", PrefsManager.sessionKey)
        assertEquals("", com.tencent.imsdk.v2.V2TIMManager.getInstance().loginUser)
    }

    @Test
    fun settingsKeepTheVipFlagsAndUnblockAndLogOut() = withConfig("privacy_vip_only" to true, "invisible_vip_only" to true) {
        val me = driver.signedIn("13610000004", 1, "阿乐")
        // A second store user, made female and named, so the black list has a row to show.
        val her = driver.backend.store().userByPhone("13610000005").apply { addProperty("gender", 2); addProperty("username", "小黑") }
        driver.backend.store().blocks[me["id"].asString] = mutableListOf(her["id"].asString)
        val page = settings()
        val root = page.window.decorView
        touch(root, "我的账号")
        assertEquals(MyAccountActivity::class.java.name, driver.nextScreen())
        touch(root, "关于我们")
        assertEquals(AboutActivity::class.java.name, driver.nextScreen())

        // hiding and going invisible are for VIPs: the offer shows and the switch stays
        val visible = page.findViewById<SwitchCompat>(R.id.visible_switch)!!
        val gone = page.findViewById<SwitchCompat>(R.id.gone_switch)!!
        assertTrue(visible.isChecked)
        // Without VIP the switch springs back and the VIP offer dialog opens instead.
        visible.performClick()
        driver.idle()
        assertTrue(visible.isChecked)
        assertTrue(page.supportFragmentManager.findFragmentByTag("recharge-dialog") is VipRecommendDialog)
        // nor does the server take them from a user without VIP, nor what is not the profile's
        fun update(json: String) = (java.net.URL(driver.backend.url() + "/api/v1/user/update").openConnection() as java.net.HttpURLConnection).run {
            doOutput = true
            outputStream.use { it.write("{\"session_key\":\"${PrefsManager.sessionKey}\",$json}".toByteArray()) }
            responseCode
        }
        update("\"is_invisible\":true")
        update("\"vip_level\":3,\"cert_level\":2,\"diamond\":999,\"job\":\"医生\"")
        // Example: the server drops vip_level, cert_level, diamond and is_invisible for a non-VIP
        // user but keeps job.
        assertEquals(listOf(null, null, null, false), listOf(me["vip_level"], me["cert_level"], me["diamond"], me.has("is_invisible")))
        assertEquals("医生", me["job"].asString)
        // with VIP (set by the test) the flag is saved; protecting WeChat is for all
        me.addProperty("vip_level", 1)
        // The app reads VIP from UserEntity.instance, so it is rebuilt from the changed store
        // record for the switch to act.
        UserEntity.instance = Gson().fromJson(me, UserEntity::class.java)
        gone.performClick()
        driver.waitFor("invisible") { me["is_invisible"]?.asBoolean == true }
        page.findViewById<SwitchCompat>(R.id.protect_switch)!!.performClick()
        driver.waitFor("protected") { me["is_protect"]?.asBoolean == true }

        // the black list, and unblocking from it
        touch(root, "黑名单")
        // The black list is another SettingActivity instance; its "移除" row removes the block on
        // the server.
        val black = driver.next() as SettingActivity
        driver.waitFor("the blocked user") { driver.find("小黑") != null }
        touch(black.window.decorView, "移除")
        driver.waitFor("unblocked") { driver.backend.store().blocks[me["id"].asString]!!.isEmpty() }

        touch(root, "退出登录")
        // A confirm dialog follows "退出登录"; only after "确定" is the user signed out and the login
        // screen started.
        driver.tap("确定")
        driver.waitFor("the login screen") { driver.nextScreen() == UVerifyLoginActivity::class.java.name }
        assertFalse(driver.backend.store().sessions.containsValue(me["id"].asString))
        // The local user is cleared, leaving an empty id.
        assertTrue(UserEntity.instance.id.isEmpty())
    }

    @Test
    fun gestureLockIsSetTwiceAlikeAndFiveFailuresSignOut() {
        val me = driver.signedIn("13610000006", 1, "阿宁")
        val page = settings()
        page.findViewById<SwitchCompat>(R.id.gesture_switch)!!.performClick()
        val edit = driver.next() as GestureEditActivity
        // Three points are refused; four ask for a second drawing, and a matching second one
        // finishes the page and stores the points in order, "1236".
        draw(edit, 1, 2, 3)
        assertEquals("手势密码至少需要设置四个点", tipOf(edit))
        draw(edit, 1, 2, 3, 6)
        assertEquals("再次绘制", tipOf(edit))
        draw(edit, 1, 2, 3, 6)
        assertTrue(edit.isFinishing)
        assertEquals("1236", PrefsManager.gesturePwd)

        // the next start asks for it on top of Home; the right one lets the user in
        driver.launch()
        driver.waitFor("the splash to move on") { (driver.current as SplashActivity).isFinishing }
        val lock = driver.next() as GestureLoginActivity
        draw(lock, 1, 2, 3, 6)
        assertTrue(lock.isFinishing)
        // A lock started again directly; one short drawing leaves the tip saying 4 tries remain.
        val again = driver.launch(Intent(driver.app, GestureLoginActivity::class.java))
        draw(again, 1, 2, 3)
        assertTrue(tipOf(again).contains("还可输入4次"))
        fiveFailuresSignOut(again, me)
    }

    @Test
    fun youngModeBlocksUntilItsGestureAndFiveFailuresSignOut() {
        // Cleared here, unlike in agreedBefore, so Home offers young mode with the "show-young"
        // dialog.
        PrefsManager.getInstance().showedYoung = false
        val me = driver.signedIn("13610000007", 2, "小雨")
        val home = mine().requireActivity()
        driver.waitFor("the young mode offer") { home.supportFragmentManager.findFragmentByTag("show-young") != null }
        driver.tap("进入青少年模式 >")
        val edit = driver.next() as GestureYoungEditActivity
        // Drawn twice alike, the young gesture is stored as "1596" and the offer is marked as
        // shown.
        draw(edit, 1, 5, 9, 6)
        draw(edit, 1, 5, 9, 6)
        assertEquals("1596", PrefsManager.gesturePwdYoung)
        assertTrue(PrefsManager.getInstance().showedYoung)
        val young = driver.next() as YoungPageActivity
        // The young page ignores back; only the right young gesture ends it, clearing the stored
        // gesture.
        young.onBackPressed()
        assertFalse(young.isFinishing)
        driver.tap("关闭青少年模式")
        val check = driver.next() as GestureYoungLoginActivity
        draw(check, 1, 5, 9, 6)
        assertEquals("", PrefsManager.gesturePwdYoung)
        assertTrue(young.isFinishing)

        // Set directly so a new young lock screen can be tested for the five-failure sign-out.
        PrefsManager.gesturePwdYoung = "1596"
        fiveFailuresSignOut(driver.launch(Intent(driver.app, GestureYoungLoginActivity::class.java)), me)
    }

    @Test
    fun unregisterSendsTheRequestAndSignsOut() {
        val me = driver.signedIn("13610000008", 1, "阿远")
        touch(settings().window.decorView, "我的账号")
        driver.next()
        driver.waitFor("the number") { driver.find("13610000008") != null }
        driver.tap("注销账号")
        driver.tap("确定")
        driver.waitFor("the login screen") { driver.nextScreen() == UVerifyLoginActivity::class.java.name }
        // Unregistering is sent as a feedback record: report_type "1", desc "注销账号" and the user's
        // id.
        val request = driver.backend.store().feedbacks.last()
        assertEquals(listOf("1", "注销账号", me["id"].asString), listOf("report_type", "desc", "from_user_id").map { request[it].asString })
        assertEquals("提交注销成功", driver.toast())
        assertEquals("", PrefsManager.sessionKey)
    }

    /** Users the server knows by these names, as their records. */
    private fun others(phones: Long, vararg names: String): List<JsonObject> = names.mapIndexed { i, name ->
        driver.backend.store().userByPhone("${phones + i}").apply { addProperty("gender", 2); addProperty("username", name) }
    }

    /** The row of [name] in the list it shows in, touched. */
    private fun tapRow(name: String) {
        driver.waitFor(name) { driver.find(name) != null }
        var row = driver.find(name)!!
        // Climbs to the item view directly under the RecyclerView, which is what takes the row's
        // click.
        while (row.parent !is RecyclerView) row = row.parent as View
        // Lets the click debounce pass since the previous tap, as in touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        row.performClick()
        driver.idle()
    }

    @Test
    fun likesListBothWaysAndRemove() {
        val me = driver.signedIn("13610000009", 1, "阿喜")
        val (liked, liker) = others(13610000010, "小甜", "小暖")
        // Likes are keyed by the liker's id: the user likes 小甜, and 小暖 likes the user.
        driver.backend.store().likes[me["id"].asString] = mutableListOf(liked["id"].asString)
        driver.backend.store().likes[liker["id"].asString] = mutableListOf(me["id"].asString)
        val mine = mine().requireView()
        touch(mine, "我喜欢的")
        val mineLikes = driver.next()!!
        driver.waitFor("the liked") { driver.find("小甜") != null }
        // "取消喜欢" removes 小甜 from the user's likes on the server.
        touch(mineLikes.window.decorView, "取消喜欢")
        driver.waitFor("removed") { driver.backend.store().likes[me["id"].asString]!!.isEmpty() }
        touch(mine, "喜欢我的")
        driver.next()
        driver.waitFor("the liker") { driver.find("小暖") != null }
    }

    @Test
    fun visitorsListBothWaysBehindTheVipGate() {
        val me = driver.signedIn("13610000012", 1, "阿访")
        val (seen, visitor) = others(13610000013, "小看", "小访")
        // Visits are keyed by the visited user: the user saw 小看, and 小访 saw the user.
        driver.backend.store().visits[seen["id"].asString] = mutableListOf(me["id"].asString)
        driver.backend.store().visits[me["id"].asString] = mutableListOf(visitor["id"].asString)
        touch(mine().requireView(), "谁看过我")
        val page = driver.next() as VisitHistoryActivity
        // opening on "我看过的" offers VIP to a man without it; whom he saw opens
        driver.waitFor("the VIP offer") { page.supportFragmentManager.findFragmentByTag("recharge-dialog") is VipRecommendDialog }
        (page.supportFragmentManager.findFragmentByTag("recharge-dialog") as VipRecommendDialog).dismissAllowingStateLoss()
        tapRow("小看")
        assertEquals(UserHomeActivity::class.java.name, driver.nextScreen())
        // who saw him asks for VIP, until he has it (set by the test)
        touch(page.window.decorView, "看过我的")
        tapRow("小访")
        // Without VIP a visitor's row opens no screen.
        assertEquals(null, driver.nextScreen())
        me.addProperty("vip_level", 1)
        UserEntity.instance = Gson().fromJson(me, UserEntity::class.java)
        tapRow("小访")
        assertEquals(UserHomeActivity::class.java.name, driver.nextScreen())
    }

    private fun picture(name: String): String = driver.picture(name).path

    @Test
    fun wechatIdIsCheckedAndSentWithItsQr() {
        val me = driver.signedIn("13610000015", 1, "阿微")
        touch(mine().requireView(), "修改微信")
        val page = driver.next() as ModifyWxActivity
        val id = page.findViewById<android.widget.EditText>(R.id.edittext)!!
        // "ab#1" is refused as a WeChat id, while "wx_ab-123" passes the check and the QR is then
        // required.
        id.setText("ab#1")
        touch(page.window.decorView, "提交")
        assertEquals("请填写正确的微信号", driver.toast())
        id.setText("wx_ab-123")
        touch(page.window.decorView, "提交")
        assertEquals("请上传微信二维码", driver.toast())
        (page.findViewById<RecyclerView>(R.id.result_list)!!.adapter as PhotoUploadAdapter).onImagesPicked(listOf(picture("qr.png")))
        touch(page.window.decorView, "提交")
        driver.waitFor("the change sent") { page.isFinishing }
        assertEquals("wx_ab-123", me["wx"].asString)
        assertTrue(java.net.URL(me["wx_qr"].asString).readBytes().isNotEmpty())
    }

    @Test
    fun feedbackSendsTheTextAndAReportNeedsAScreenshot() {
        val me = driver.signedIn("13610000016", 1, "阿馈")
        touch(mine().requireView(), "问题反馈")
        val page = driver.next() as FeedBackActivity
        page.findViewById<android.widget.EditText>(R.id.edittext)!!.setText("列表加载慢")
        touch(page.window.decorView, "提交")
        driver.waitFor("the feedback") { page.isFinishing }
        // The inner assert checks the sender's id, and the outer one the text.
        assertEquals("列表加载慢", driver.backend.store().feedbacks.last().let { assertEquals(me["id"], it["from_user_id"]); it["desc"].asString })

        // a report (from a profile's menu) needs a screenshot, and says its category
        val them = others(13610000017, "小报")[0]["id"].asString
        // Opened as a report on another user, the same screen needs a screenshot before it sends.
        FeedBackActivity.start(page, them, "report")
        val report = driver.next() as FeedBackActivity
        report.findViewById<android.widget.EditText>(R.id.edittext)!!.setText("骗钱")
        touch(report.window.decorView, "提交")
        assertEquals("请上传举报截图", driver.toast())
        (report.findViewById<RecyclerView>(R.id.image_list)!!.adapter as PhotoUploadAdapter).onImagesPicked(listOf(picture("shot.png")))
        touch(report.window.decorView, "账号违规")
        touch(report.window.decorView, "提交")
        driver.waitFor("the report") { report.isFinishing }
        val sent = driver.backend.store().feedbacks.last()
        // The chosen category is joined to the text with "-", and the one screenshot is sent as
        // one entry in imgs.
        assertEquals(listOf("账号违规-骗钱", them, "1"), listOf(sent["desc"].asString, sent["reported_user_id"].asString, sent["imgs"].asJsonArray.size().toString()))
    }

    @Test
    fun aboutShowsTheVersionAndTheAgreements() {
        driver.signedIn("13610000018", 1, "阿关")
        touch(settings().window.decorView, "关于我们")
        val about = driver.next() as AboutActivity
        assertTrue(driver.find("V1.1.8") != null)
        touch(about.window.decorView, "用户协议")
        assertEquals(WebActivity::class.java.name, driver.nextScreen())
        touch(about.window.decorView, "隐私政策")
        assertEquals(WebActivity::class.java.name, driver.nextScreen())
        // the debug page is only for the test channel
        touch(about.window.decorView, "当前版本")
        assertEquals("当前版本V1.1.8", driver.toast())
        assertEquals(null, driver.nextScreen())
    }

    /** WeChat answering the app's pay request through its SDK, with [errCode] (0 paid, -2 cancelled). */
    private fun wechatAnswers(order: JsonObject, errCode: Int) {
        // Built as WeChat would answer: prepayId is "wx" followed by the order's id, and errCode 0
        // for paid or -2 for cancelled.
        val resp = PayResp().apply { this.errCode = errCode; prepayId = "wx" + order["id"].asString }
        MMessageActV2.send(driver.app, MMessageActV2.Args().apply {
            targetPkgName = driver.app.packageName
            targetClassName = driver.app.packageName + ".wxapi.WXPayEntryActivity"
            bundle = Bundle().also { resp.toBundle(it) }
            // The appid comes from the order's pay_info, a JSON string, as the SDK checks it
            // against the answer.
            content = "weixin://sendresp?appid=" + com.google.gson.JsonParser.parseString(order["pay_info"].asString).asJsonObject["appid"].asString
        })
        // The SDK's send started WXPayEntryActivity; launching that intent with the token extra
        // hands it the answer, after which it finishes at once.
        val entry = driver.launch(shadowOf(driver.app).nextStartedActivity.putExtra("wx_token_key", "com.tencent.mm.openapi.token"))
        assertTrue(entry.isFinishing)
    }

    @Test
    fun wechatsPaidAnswerReloadsTheUserAndClosesThePayPage() {
        val me = driver.signedIn("13610000019", 1, "阿付")
        val mine = mine()
        touch(mine.requireView(), "立即开通")
        val vip = driver.next() as RechargeVipActivity
        touch(vip.window.decorView, "微信支付")
        touch(vip.window.decorView, "立即开通")
        driver.waitFor("the WeChat order") { orders(me).size == 1 }
        val told = broadcasts("com.xq.app.payFiled", "com.garvinix.imsearch.CLOSE_PAY")
        // A cancel sends CLOSE_PAY before payFiled and keeps the VIP page open.
        wechatAnswers(orders(me)[0], -2)
        assertEquals(listOf("com.garvinix.imsearch.CLOSE_PAY", "com.xq.app.payFiled"), told)
        assertFalse(vip.isFinishing)

        // the order paid (by the test), WeChat says so: the pay page closes and Mine reloads the user
        orders(me)[0].addProperty("status", "1")
        me.addProperty("vip_level", 1)
        wechatAnswers(orders(me)[0], 0)
        assertTrue(vip.isFinishing)
        driver.waitFor("the user reloaded") { UserEntity.instance.isVip }
        assertEquals("支付成功", driver.toast())

        // WeChat's refresh broadcast registers the app with WeChat again
        val before = PayViewModel.wxApi
        driver.app.sendBroadcast(Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
        driver.idle()
        assertTrue(PayViewModel.wxApi !== before)
    }

    @Test
    fun vipOfferOpensOnItsBannerAndOrdersTheDefaultProduct() = withConfig("invisible_vip_only" to true, "hidden_wx" to false) {
        val me = driver.signedIn("13610000020", 1, "阿荐")
        val page = settings()
        // The invisible switch, VIP-only here, opens the offer dialog for a user without VIP.
        page.findViewById<SwitchCompat>(R.id.gone_switch)!!.performClick()
        driver.waitFor("the VIP offer") { page.supportFragmentManager.findFragmentByTag("recharge-dialog") is VipRecommendDialog }
        val offer = (page.supportFragmentManager.findFragmentByTag("recharge-dialog") as VipRecommendDialog).dialog!!
        // banner 6 (invisibility) comes first
        driver.waitFor("its banner") { driver.find("隐身模式") != null }
        driver.waitFor("the products") { offer.findViewById<RecyclerView>(R.id.list)!!.adapter!!.itemCount == 3 }
        touch(offer.window!!.decorView, "立即开通")
        driver.waitFor("the order") { orders(me).size == 1 }
        // Ordered from the offer: Alipay "4", VIP type "0" and the default product "2".
        assertEquals(listOf("4", "0", "2"), orders(me)[0].let { o -> listOf("pay_channel", "product_type", "product_id").map { o[it].asString } })
        assertFalse(offer.isShowing)
    }

    @Test
    fun photosAddABurnAfterReadingOneAndRemoveOne() {
        val me = driver.signedIn("13610000021", 2, "小照")
        // The album starts with one photo, shown as "1/9".
        me.add("my_album", com.google.gson.JsonArray().apply { add(JsonObject().apply { addProperty("id", 9001); addProperty("url", "http://x/old.png") }) })
        touch(mine().requireView(), "上传")
        val page = driver.next() as PhotoUploadActivity
        driver.waitFor("the album") { driver.find("1/9") != null }
        val list = page.findViewById<RecyclerView>(R.id.list)!!
        (list.adapter as PhotoUploadAdapter).onImagesPicked(listOf(picture("mine.png")))
        // Answering "是" to the question after picking adds the photo, making "2/9".
        driver.tap("是")
        assertTrue(driver.find("2/9") != null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        // Removes the row at position 0 before saving.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_remove)!!.performClick()
        driver.idle()
        touch(page.window.decorView, "完成")
        driver.waitFor("saved") { page.isFinishing }
        val album = me["my_album"].asJsonArray.map { it.asJsonObject }
        // The saved album holds one photo, with url_type 2, and its url serves the uploaded
        // picture.
        assertEquals(listOf(2), album.map { it["url_type"].asInt })
        assertTrue(java.net.URL(album[0]["url"].asString).readBytes().isNotEmpty())
    }
}
