/*
 * Drives whole chat flows under Robolectric against an in-process backend. Each test seeds users
 * and data in the backend's store, signs in and logs the IM client in, then opens screens through
 * the driver and taps views by their visible text. It checks both what the screen shows and what
 * the store recorded. A second IM manager on the same transport plays the other user, so her
 * messages arrive as if from her own client. Helpers find rows, bubbles, menus and dialogs from
 * on-screen text. afterDebounce runs between quick taps so that the app does not drop the second
 * one.
 */
package com.garvinix.imsearch.ui

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garvinix.imsearch.AppDriver
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.UserEntity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import backend.ChatEndpoints
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    /**
     * The store is the backend's state: tests both seed it and inspect it afterwards to confirm
     * what the app sent.
     */
    private val driver = AppDriver()
    private val store = driver.backend.store()

    /**
     * The returned object is changed in place, and later tests alter fields such as diamond and
     * cert_level on it and expect the backend to act on them.
     */
    private fun user(phone: String, gender: Int, name: String): JsonObject = store.userByPhone(phone).apply {
        addProperty("gender", gender)
        addProperty("username", name)
    }

    /** Signed in, and logged in to IM as the splash does. */
    private fun signIn(user: JsonObject) {
        // The session key comes from the store's login reply, and UserEntity.instance is built
        // from the same JSON, so the app's current user matches the store's record.
        PrefsManager.sessionKey = store.login(user)["session_key"].asString
        UserEntity.instance = Gson().fromJson(user, UserEntity::class.java)
        // loginIM is subscribed to but not awaited; waitFor polls until the SDK reports logged in,
        // so every test can count on an IM session once signIn returns.
        XQuApplication.loginIM().subscribe()
        driver.waitFor("IM login") { V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED }
    }

    /** The other user's own IM client, in this process. */
    private fun other(user: JsonObject): V2TIMManager = V2TIMManager(V2TIMManager.getTransport()).apply {
        // The manager shares the transport with the app's client, so its messages reach the
        // signed-in user in this process. Its login callbacks do nothing.
        login(user["id"].asString, ChatEndpoints.userSig(user["id"].asString), object : V2TIMCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, desc: String?) {}
        })
    }

    /**
     * Sends a one-to-one text to the id in to, with no group id, priority 0, not limited to online
     * users and with no push info. The callbacks are empty, so callers confirm delivery through
     * the store or the screen.
     */
    private fun V2TIMManager.say(to: JsonObject, text: String) =
        messageManager().sendMessage(messageManager().createTextMessage(text), to["id"].asString, null, 0, false, null,
            object : V2TIMSendCallback<V2TIMMessage> {
                override fun onSuccess(result: V2TIMMessage?) {}
                override fun onError(code: Int, desc: String?) {}
                override fun onProgress(progress: Int) {}
            })

    /**
     * find must return a view for text, or the !! throws. The overload then climbs parents until
     * the direct child of a RecyclerView. A view outside any list reaches the window root, whose
     * parent is not a View, and the cast throws.
     */
    private fun rowOf(text: String): View = rowOf(driver.find(text)!!)

    /** The list row that holds view. */
    private fun rowOf(view: View): View = if (view.parent is RecyclerView) view else rowOf(view.parent as View)

    /**
     * Her two messages are sent before the home screen opens. The list must therefore show her
     * name, the newest text and 2, the count of her unread messages.
     */
    @Test
    fun conversationListShowsUnreadOpensChatAndDeletesAfterConfirm() {
        val me = user("13900000901", 1, "阿明")
        val her = user("13900000902", 2, "小美").apply { addProperty("cert_level", 2) }
        signIn(me)
        other(her).apply { say(me, "你好呀"); say(me, "在吗") }
        driver.launch(Intent(driver.app, HomeActivity::class.java))
        driver.tap("消息")
        driver.waitFor("the conversation") { driver.find("在吗") != null }
        assertTrue(driver.texts().containsAll(listOf("小美", "2")))

        // nextScreen gives the class name of the next started activity, so a tap on the row must
        // start the chat screen.
        rowOf("在吗").performClick()
        assertEquals(ConversationActivity::class.java.name, driver.nextScreen())

        // A long press only asks for confirmation; the row disappears after 确定 is tapped.
        rowOf("在吗").performLongClick()
        driver.tap("确定")
        driver.waitFor("the row to go") { driver.find("在吗") == null }
        val left = mutableListOf<String>()
        // Asks the IM SDK itself, to prove the conversation is deleted there and not only hidden.
        // left is read straight after the call, so the check counts on onSuccess having already
        // run.
        V2TIMManager.getInstance().conversationManager().getConversationList(0, 20,
            object : com.tencent.imsdk.v2.V2TIMValueCallback<com.tencent.imsdk.v2.V2TIMConversationResult> {
                override fun onSuccess(r: com.tencent.imsdk.v2.V2TIMConversationResult) { r.conversationList.forEach { left += it.userID } }
                override fun onError(code: Int, desc: String?) {}
            })
        assertTrue(her["id"].asString !in left)
    }

    /**
     * Starts the chat screen directly with the extras it reads, passing showName, headerUrl and wx
     * empty; setup takes it through create, start and resume.
     */
    private fun chat(with: JsonObject): ActivityController<ConversationActivity> = Robolectric.buildActivity(ConversationActivity::class.java,
        Intent(driver.app, ConversationActivity::class.java).putExtra("oppositeUserId", with["id"].asString)
            .putExtra("showName", "").putExtra("headerUrl", "").putExtra("wx", "")).setup()

    /**
     * Maps the adapter's rows to their text, with null for a row that has no text element, so the
     * history order can be compared as a list.
     */
    private fun ConversationActivity.shown() = adapter.data.map { it.value.v2TIMMessage.textElem?.text }

    @Test
    fun chatScreenShowsHeaderPagesHistoryKeepsDraftAndMarksRead() {
        val me = user("13900000903", 1, "阿强")
        val her = user("13900000904", 2, "小雨").apply {
            addProperty("cert_level", 2); addProperty("birthday", "2000-01-01 00:00:00"); addProperty("height", 165)
        }
        // 25 messages from her, numbered in send order. The loop below moves message i (from 0)
        // back (25 − i) minutes, so 消息1 is 25 minutes older and 消息25 one minute. Index 4 uses 5
        // instead of 4, so 消息5 moves back 20 minutes, the same as 消息6.
        other(her).apply { for (i in 1..25) say(me, "消息$i") }
        // sent over the last hours, a minute apart, but 消息5 in the same second as 消息6
        store.imMessages.filter { it["sender"].asString == her["id"].asString }.forEachIndexed { i, m ->
            m.addProperty("timestamp", m["timestamp"].asLong - (25 - if (i == 4) 5 else i) * 60)
        }
        signIn(me)
        val screen = chat(her)
        val chat = screen.get()
        // The first page holds 20 of the 25 messages: 消息6 to 消息25. After onUpFetch the count must
        // reach exactly 25, so 消息5, which shares a timestamp with 消息6, must be neither dropped nor
        // shown twice.
        driver.waitFor("history") { chat.adapter.data.size == 20 }
        // Whole years since the stored birthday, so the expected header text is right on any run
        // date.
        val age = java.time.Period.between(java.time.LocalDate.of(2000, 1, 1), java.time.LocalDate.now()).years
        driver.waitFor("the header") { chat.user != null }
        assertEquals("基本资料：${age}岁 | 165cm", chat.headerUserInfo.followText.text.toString())
        assertTrue(driver.texts().contains("小雨"))
        assertEquals((6..25).map { "消息$it" }, chat.shown())
        // older pages load only where the config shows all messages
        PrefsManager.showAllMessage = true
        chat.onUpFetch()
        driver.waitFor("the older page") { chat.adapter.data.size == 25 }
        PrefsManager.showAllMessage = false

        // Text left in the input when the screen is destroyed must come back in the input when the
        // chat reopens.
        chat.binding.inputEdit.setText("晚上有空吗")
        screen.pause().stop().destroy()
        driver.idle(300)
        // Leaving the chat must mark every message she sent me as read in the store.
        assertTrue(store.imMessages.filter { it["receiver"].asString == me["id"].asString }.all { it["read"].asBoolean })
        val again = chat(her).get()
        driver.waitFor("the draft") { again.binding.inputEdit.text.toString() == "晚上有空吗" }
    }

    /**
     * Types and taps send, then idles 600 ms so that the send, or a refusal dialog, settles before
     * the caller checks.
     */
    private fun ConversationActivity.send(text: String) {
        binding.inputEdit.setText(text)
        binding.btnSend.performClick()
        driver.idle(600)
    }

    /**
     * Compares JsonElements for equality, so sender must equal the id element exactly. text can be
     * absent on non-text messages, hence the safe call.
     */
    private fun sent(from: JsonObject, text: String) = store.imMessages.any { it["sender"] == from["id"] && it["text"]?.asString == text }

    /**
     * True while a fragment with this tag is attached; used for the unlock-chat and cert-dialog
     * prompts.
     */
    private fun ConversationActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) != null

    @Test
    fun sendingIsGatedByCanTalkAndTheImRefusals() {
        val me = user("13900000905", 1, "阿杰")
        val her = user("13900000906", 2, "小美").apply { addProperty("cert_level", 2) }
        val chat = talking(me, her, "你好")
        // Whitespace alone is not sent: the list below holds only the greeting and the real reply.
        chat.send("   ")
        chat.send("你也好")
        driver.waitFor("the message stored") { sent(me, "你也好") }
        // The filter keeps store order and covers both directions, so it also proves no blank
        // message was stored.
        assertEquals(listOf("你好", "你也好"), store.imMessages.filter { it["receiver"] == me["id"] || it["sender"] == me["id"] }.map { it["text"].asString })
        // the chat closes on the server: the IM refuses (120001) and the unlock dialog shows
        store.talks[me["id"].asString]!!.remove(her["id"].asString)
        // Once her id is gone from talks, the send is refused: the text must not reach the store,
        // and the unlock dialog must be up.
        chat.send("还在吗")
        assertTrue(chat.dialog("unlock-chat") && !sent(me, "还在吗"))
    }

    /** me signed in, in the chat with her (who wrote first) once her profile shows. */
    private fun talking(me: JsonObject, her: JsonObject, hello: String): ConversationActivity {
        // Her message is stored before sign-in, so the chat opens with history; the function
        // returns only after the profile has loaded.
        other(her).say(me, hello)
        signIn(me)
        return chat(her).get().also { chat -> driver.waitFor("the profile") { chat.user != null } }
    }

    /** Lets the click debounce (200 ms on the app's clock) pass. */
    private fun afterDebounce() {
        // Moves the main looper's clock 250 ms, past the 200 ms window, then idles briefly so
        // queued work runs.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250))
        driver.idle(50)
    }


    /** The message bubble (the row's long-clickable card) that shows text. */
    private fun bubble(text: String): View {
        // Climbs from the text view to the first long-clickable ancestor; if the text view itself
        // is long-clickable, it is returned.
        var view = driver.find(text)!!
        while (!view.isLongClickable) view = view.parent as View
        return view
    }

    /** The labels of the message menu that a long press opens, and a way to pick one. */
    private fun menu(text: String): androidx.appcompat.app.AlertDialog {
        // getLatestDialog returns the most recent dialog. If the press opened none, an earlier
        // menu would come back, or the cast would fail.
        bubble(text).performLongClick()
        return ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
    }

    /**
     * Item labels in list order, read from the dialog's list adapter.
     */
    private fun androidx.appcompat.app.AlertDialog.labels() = (0 until listView.adapter.count).map { listView.adapter.getItem(it).toString() }

    private fun androidx.appcompat.app.AlertDialog.pick(label: String) {
        // Clicks by the label's position; a label that is not there gives index -1. afterDebounce
        // then lets the next long press open a menu.
        listView.performItemClick(null, labels().indexOf(label), 0)
        afterDebounce()
    }

    @Test
    fun messageMenuCopiesDeletesAndRecallsOnlyOwnRecentMessages() {
        val me = user("13900000907", 1, "阿亮")
        val her = user("13900000908", 2, "小芳").apply { addProperty("cert_level", 2) }
        // Recall is offered only with this switch on; it is turned off and on again below to test
        // both cases.
        PrefsManager.canMsgWithdraw = true
        val chat = talking(me, her, "你好")
        chat.send("收到")
        driver.waitFor("sent") { sent(me, "收到") }

        val hers = menu("你好")
        // Her message offers only copy and delete; 撤回 appears only for my own recent message.
        assertEquals(listOf("复制", "删除"), hers.labels())
        hers.pick("复制")
        val clip = driver.app.getSystemService(android.content.ClipboardManager::class.java)!!.primaryClip!!
        assertEquals("你好", clip.getItemAt(0).text.toString())
        menu("你好").pick("删除")
        driver.waitFor("the row to go") { driver.find("你好") == null }
        // Deleting removes the row on this screen only: the store still holds her message,
        // unrevoked.
        assertTrue(store.imMessages.any { it["text"]?.asString == "你好" && !it["revoked"].asBoolean })

        val mine = menu("收到")
        assertEquals(listOf("复制", "删除", "撤回"), mine.labels())
        mine.pick("撤回")
        // Recall marks the message revoked in the store, and the screen replaces its text with a
        // notice.
        driver.waitFor("recalled") { store.imMessages.any { it["text"]?.asString == "收到" && it["revoked"].asBoolean } }
        driver.waitFor("the recall notice") { driver.find("收到") == null }
        // without the config switch, or two minutes after sending, recall is not offered
        chat.send("再见")
        driver.waitFor("sent") { sent(me, "再见") }
        PrefsManager.canMsgWithdraw = false
        assertEquals(listOf("复制", "删除"), menu("再见").labels())
        PrefsManager.canMsgWithdraw = true
        val sentAt = chat.adapter.data.last().value.v2TIMMessage
        // Reflection moves the message's private timestamp back 121 seconds, one second past two
        // minutes, so the age check treats it as too old without waiting.
        V2TIMMessage::class.java.getDeclaredField("timestamp").apply { isAccessible = true }.setLong(sentAt, sentAt.timestamp - 121)
        assertEquals(listOf("复制", "删除"), menu("再见").labels())
    }

    @Test
    fun unlockingTheChatUsesTheVipQuotaOrDiamondsThenSendsThePendingMessage() {
        val her = user("13900000910", 2, "小兰").apply { addProperty("cert_level", 2) }
        // Sends text, then waits for the unlock dialog, since this user has no open chat with her
        // yet.
        fun ask(chat: ConversationActivity, text: String) {
            chat.binding.inputEdit.setText(text)
            chat.binding.btnSend.performClick()
            driver.waitFor("the unlock offer") { chat.dialog("unlock-chat") }
            afterDebounce()
        }
        // a VIP unlocks with today's privilege
        val vip = user("13900000909", 1, "阿伟").apply { addProperty("vip_level", 1) }
        signIn(vip)
        val first = chat(her).get()
        driver.waitFor("the profile") { first.user != null }
        ask(first, "想认识你")
        // The dialog shows the VIP's daily use, 0 of 10 before this unlock.
        assertTrue(driver.texts().contains("今日vip特权已使用0/10次"))
        driver.tap("VIP特权解锁")
        driver.waitFor("the pending message sent") { sent(vip, "想认识你") }
        // Exactly one unlock is recorded for the VIP.
        assertEquals(1, store.unlocks[vip["id"].asString]!!.size)
        first.finish()

        // anyone else pays in diamonds: too few opens the recharge, enough are spent
        val plain = user("13900000913", 1, "阿飞")
        signIn(plain)
        val second = chat(her).get()
        driver.waitFor("the profile") { second.user != null }
        ask(second, "你好")
        driver.tap("钻石解锁")
        // With no diamonds, the diamond button starts the recharge screen, and the pending text
        // stays unsent.
        assertEquals(RechargeDiamondActivity::class.java.name, driver.nextScreen())
        assertTrue(!sent(plain, "你好"))
        // Gives the same user object 60 diamonds. After the unlock 10 remain, so the unlock cost
        // 60 − 10 = 50.
        plain.addProperty("diamond", 60)
        afterDebounce()
        ask(second, "你好")
        driver.tap("钻石解锁")
        driver.waitFor("the pending message sent") { sent(plain, "你好") }
        assertEquals(10, plain["diamond"].asInt)
    }

    @Test
    fun phrasesAreSuggestedThenKeptAddedDeletedAndOnlyApprovedOnesSent() {
        val me = user("13900000914", 1, "阿光")
        val her = user("13900000915", 2, "小青").apply { addProperty("cert_level", 2) }
        val chat = talking(me, her, "嗨")
        // before the first message the server's greetings are offered; one tap sends it
        driver.waitFor("the greetings") { driver.find(store.recommendedWords[0]) != null }
        rowOf(store.recommendedWords[0]).performClick()
        driver.waitFor("the greeting sent") { sent(me, store.recommendedWords[0]) }
        assertTrue(chat.binding.rvWords.visibility == View.GONE)

        // Opens the phrase list, then the add flow; confirming with nothing typed must give the
        // empty-content toast.
        chat.binding.ivWordList.performClick()
        afterDebounce()
        driver.tap("去添加")
        afterDebounce()
        driver.tap("确定")
        assertEquals("自定义内容不能为空", driver.toast())
        afterDebounce()
        driver.tap("添加")
        afterDebounce()
        // The input lives in a dialog window, so every attached window's view tree is searched.
        // The last shown EditText with the et_input id is taken.
        val input = android.view.WindowManagerGlobal.getInstance().windowViews.flatMap { all(it) }
            .filterIsInstance<android.widget.EditText>().last { it.isShown && it.id == com.garvinix.imsearch.R.id.et_input }
        input.setText("周末一起爬山吗")
        driver.tap("确定")
        driver.waitFor("the phrase in review") { driver.find("待审核") != null }
        // A phrase still in review only shows a toast when tapped and sends nothing.
        rowOf("周末一起爬山吗").performClick(); driver.idle()
        assertEquals("正在审核中", driver.toast())
        assertTrue(!sent(me, "周末一起爬山吗"))
        // the server approves it
        store.words[me["id"].asString]!![0].addProperty("status", 3)
        (chat.supportFragmentManager.findFragmentByTag("word_list") as androidx.fragment.app.DialogFragment).dismiss()
        // The list is closed and reopened so it loads again and shows the phrase without its
        // review mark.
        afterDebounce()
        chat.binding.ivWordList.performClick()
        afterDebounce()
        driver.waitFor("the approved phrase") { driver.find("周末一起爬山吗") != null && driver.find("待审核") == null }
        rowOf("周末一起爬山吗").performClick(); driver.idle()
        driver.waitFor("the phrase sent") { sent(me, "周末一起爬山吗") }
        chat.binding.ivWordList.performClick()
        afterDebounce()
        driver.waitFor("the list") { driver.find("周末一起爬山吗") != null }
        var row = driver.find("周末一起爬山吗")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        // A long press on the phrase's row offers 删除, which must leave my phrases in the store
        // empty.
        row.performLongClick()
        driver.tap("删除")
        driver.waitFor("deleted") { store.words[me["id"].asString]!!.isEmpty() }
    }

    /**
     * Depth-first list of the view and all its descendants, each parent before its children.
     */
    private fun all(view: View): List<View> = listOf(view) + if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    @Test
    fun giftsArePaidInDiamondsSentAsComboReceivedAndListedInTheHistory() {
        val me = user("13900000916", 1, "阿宝").apply { addProperty("diamond", 100) }
        val her = user("13900000917", 2, "小月").apply { addProperty("cert_level", 2) }
        val chat = talking(me, her, "在吗")
        // The local balance is set to match the store's 100, since the asserts below read the
        // preference value.
        PrefsManager.getInstance().diamond = 100
        chat.binding.btnSendGift.performClick()
        driver.waitFor("the gifts") { driver.find("跑车") != null }
        val panel = chat.supportFragmentManager.fragments.filterIsInstance<com.garvinix.imsearch.ui.fragment.GiftFragment>().single()
        // Opening the panel must show the gift-alert child dialog and the balance of 100.
        assertTrue(panel.childFragmentManager.findFragmentByTag("gift-alert") != null && driver.texts().contains("100"))
        // too few diamonds: the recharge offer, nothing spent
        rowOf("跑车").performClick()
        driver.waitFor("the recharge offer") { panel.childFragmentManager.findFragmentByTag("recharge-diamond-dialog") != null }
        assertEquals(100, PrefsManager.getInstance().diamond)
        // a rose, tapped twice more as a combo, goes out as three when the combo ends
        rowOf("玫瑰").performClick()
        driver.idle(100)
        repeat(2) { chat.binding.giftView.performClick(); driver.idle(100) }
        assertEquals(70, PrefsManager.getInstance().diamond)
        driver.waitFor("the gift sent") { store.giftRecords.any { it["sender"].asJsonObject["id"] == me["id"] } }
        assertEquals(70, me["diamond"].asInt)
        // A row with itemType 103 appears for the sent gift, the same type as the receiver's last
        // row below.
        assertTrue(chat.adapter.data.any { it.itemType == 103 })
        chat.finish()

        // the sender's history (from the diamond wallet)
        driver.launch(Intent(driver.app, RechargeDiamondActivity::class.java))
        // The wallet's gift history must list the record as rose x 3, with her name.
        driver.tap("礼物记录")
        driver.next()
        driver.waitFor("the record") { driver.find("的礼物[玫瑰] x 3") != null }
        assertTrue(driver.texts().contains("小月"))

        // she receives it in her chat
        signIn(her)
        val hers = chat(me).get()
        driver.waitFor("the gift") { driver.find("玫瑰 x 3") != null }
        assertEquals(103, hers.adapter.data.last().itemType)
    }

    /** Answers the gallery or camera the app opened, as a user picking [file] there would. */
    private fun pick(file: java.io.File, camera: androidx.fragment.app.FragmentActivity? = null) {
        // The gallery path must have started the picker activity; the camera path must have added
        // the camera fragment to the given activity. The file is then passed straight to the
        // picker's result listener, and the driver idles 600 ms for the message to go out.
        if (camera != null) assertTrue(camera.supportFragmentManager.findFragmentByTag(com.luck.picture.lib.PictureOnlyCameraFragment.TAG) != null)
        else assertEquals(com.luck.picture.lib.basic.PictureSelectorSupporterActivity::class.java.name, driver.nextScreen())
        val media = com.luck.picture.lib.entity.LocalMedia.create().apply { realPath = file.path; mimeType = "image/png" }
        com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        driver.idle(600)
    }


    @Test
    fun aRefusedMessageOffersCertificationAndIsResentAndImagesAndPhotosGoOut() {
        // Here she is the sender and already certified, so the first message goes out.
        val me = user("13900000918", 2, "小诗").apply { addProperty("cert_level", 2) }
        val him = user("13900000919", 1, "阿东")
        signIn(me)
        val chat = chat(him).get()
        driver.waitFor("the profile") { chat.user != null }
        chat.send("你好")
        driver.waitFor("sent") { sent(me, "你好") }
        // her certification is withdrawn on the server: the IM refuses (120003) and asks for it
        me.addProperty("cert_level", 0)
        chat.send("在吗")
        // The refusal must open the certification dialog and keep the text out of the store.
        driver.waitFor("the certification offer") { chat.dialog("cert-dialog") }
        assertTrue(!sent(me, "在吗"))
        (chat.supportFragmentManager.findFragmentByTag("cert-dialog") as androidx.fragment.app.DialogFragment).dismiss()
        // certified again, she taps the failed message's mark to send it again
        me.addProperty("cert_level", 2)
        afterDebounce()
        // The failed message's row shows an error mark. Tapping it sends the same text again, now
        // that she is certified again.
        rowOf("在吗").findViewById<View>(com.garvinix.imsearch.R.id.ivSendError)!!.also { assertTrue(it.isShown) }.performClick()
        driver.waitFor("resent") { sent(me, "在吗") }

        // Her latest image message in the store, or null before there is one.
        fun image() = store.imMessages.lastOrNull { it["sender"] == me["id"] && it["elemType"].asInt == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE }
        afterDebounce()
        chat.binding.btnSendImg.performClick()
        driver.idle(300)
        val photo = driver.picture("chat.png")
        pick(photo)
        driver.waitFor("the image stored") { image() != null }
        // The stored url must serve exactly the bytes of the picked file.
        assertTrue(java.net.URL(image()!!["url"].asString).readBytes().contentEquals(photo.readBytes()))
        val first = image()!!["msgID"].asString
        afterDebounce()
        // Camera permission is granted so the photo button opens the camera fragment without a
        // prompt.
        org.robolectric.Shadows.shadowOf(driver.app).grantPermissions(android.Manifest.permission.CAMERA)
        // the picker refuses a second start within a second
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        chat.binding.btnSendPhoto.performClick()
        driver.idle(300)
        pick(driver.picture("camera.png"), camera = chat)
        // A new msgID shows the camera photo was stored as a second image.
        driver.waitFor("the photo stored") { image()!!["msgID"].asString != first }
    }

    /** The row of the list in [page] that shows text. */
    private fun rowIn(page: androidx.fragment.app.Fragment, text: String): View? =
        all(page.requireView()).firstOrNull { it is android.widget.TextView && it.text.toString() == text }?.let { rowOf(it) }

    @Test
    fun friendsInteractionsAndGreetedUsersAreListedAndOpenTheirTargets() {
        val me = user("13900000920", 1, "阿楠")
        val her = user("13900000921", 2, "小雪").apply { addProperty("cert_level", 2) }
        val greeted = user("13900000922", 2, "小冰")
        other(her).say(me, "交个朋友")
        // Builds an interaction from her. The third display text differs per id, so rows can be
        // found by it, and the fourth is the target the row opens.
        fun interaction(id: Int, target: String) = JsonObject().apply {
            add("actor_user", her.deepCopy()); addProperty("created_on_f", "刚刚"); addProperty("id", id)
            add("display_text", Gson().toJsonTree(listOf("小雪", "看了你的资料", "去看看$id", target)))
            addProperty("interaction_type", 1); addProperty("related_id", 0)
        }
        store.interactions[me["id"].asString] = mutableListOf(interaction(1, "app://VIPActivity"), interaction(2, "app://userVerify"))
        store.sayHis[me["id"].asString] = mutableListOf(greeted["id"].asString)
        signIn(me)
        val home = driver.launch(Intent(driver.app, HomeActivity::class.java)) as androidx.fragment.app.FragmentActivity
        driver.tap("消息")
        val tabs = home.supportFragmentManager.fragments.filterIsInstance<com.garvinix.imsearch.ui.fragment.MessageFragment>().single()
        // Taps the tab's title and waits for a child fragment of that type. It returns the single
        // instance, and single fails if there are two.
        fun <T : androidx.fragment.app.Fragment> page(type: Class<T>, title: String): T {
            driver.tap(title)
            driver.waitFor(title) { tabs.childFragmentManager.fragments.any { type.isInstance(it) } }
            afterDebounce()
            return type.cast(tabs.childFragmentManager.fragments.single { type.isInstance(it) })
        }
        // the friends: the ids of friend/talkList as conversations
        val friends = page(com.garvinix.imsearch.ui.fragment.FriendListFragment::class.java, "缘友")
        driver.waitFor("the friend") { rowIn(friends, "交个朋友") != null }
        rowIn(friends, "交个朋友")!!.performClick()
        val chat = org.robolectric.Shadows.shadowOf(driver.app).nextStartedActivity
        // The friend row must start the chat with her id as oppositeUserId.
        assertEquals(ConversationActivity::class.java.name to her["id"].asString, chat.component!!.className to chat.getStringExtra("oppositeUserId"))
        // the interactions open the link they carry, or the certification
        val actions = page(com.garvinix.imsearch.ui.fragment.InteractionFragment::class.java, "互动")
        driver.waitFor("the interactions") { rowIn(actions, "去看看2") != null }
        rowIn(actions, "去看看1")!!.performClick()
        val link = org.robolectric.Shadows.shadowOf(driver.app).nextStartedActivity
        assertEquals(SchemeFilterActivity::class.java.name to "app://VIPActivity", link.component!!.className to link.getStringExtra("action_url"))
        afterDebounce()
        rowIn(actions, "去看看2")!!.performClick()
        assertEquals(PerfectManActivity::class.java.name, driver.nextScreen())
        // the users he greeted open their profiles
        val greetings = page(com.garvinix.imsearch.ui.fragment.SayHiListFragment::class.java, "打招呼")
        driver.waitFor("the greeted user") { rowIn(greetings, "小冰") != null }
        rowIn(greetings, "小冰")!!.performClick()
        val profile = org.robolectric.Shadows.shadowOf(driver.app).nextStartedActivity
        assertEquals(UserHomeActivity::class.java.name to greeted["id"].asString, profile.component!!.className to profile.getStringExtra("userId"))
    }

    @Test
    fun customerServiceFromMineAndFeedbackIsTheHelperAccountsChat() {
        val helper = "admin_kefu"
        // The helper account comes from the store's config; both entries below must open the chat
        // with that id.
        store.config.addProperty("helperAccount", helper)
        val me = user("13900000923", 1, "阿森")
        signIn(me)
        // Set before launch so that the splash can move on.
        PrefsManager.allowProtocol = true
        PrefsManager.getInstance().showedYoung = true
        driver.launch()
        driver.waitFor("the splash to move on") { (driver.current as SplashActivity).isFinishing }
        // Drains every activity the splash started and relaunches the last one, the screen the app
        // ended on.
        generateSequence { driver.nextScreen() }.toList().last().let { driver.launch(Intent(driver.app, Class.forName(it))) }
        driver.idle(600)
        driver.tap("我的")
        driver.waitFor("Mine") { driver.find("在线客服") != null }
        fun opened(): Intent = org.robolectric.Shadows.shadowOf(driver.app).nextStartedActivity.also {
            assertEquals(ConversationActivity::class.java.name to helper, it.component!!.className to it.getStringExtra("oppositeUserId"))
        }
        driver.tap("在线客服")
        val fromMine = opened()
        afterDebounce()
        driver.tap("问题反馈")
        val feedback = driver.next()!!
        // The link is a ClickableSpan inside this text; exactly one span is expected, and it is
        // invoked directly.
        val ask = all(feedback.window.decorView).filterIsInstance<android.widget.TextView>().single { it.text.contains("立即询问在线客服") }
        (ask.text as android.text.Spanned).getSpans(0, ask.text.length, android.text.style.ClickableSpan::class.java).single().onClick(ask)
        opened()
        // the service chat is open to everyone: a question goes out at once
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, fromMine).setup().get()
        afterDebounce()
        chat.send("怎么开通会员")
        driver.waitFor("the question sent") { store.imMessages.any { it["receiver"].asString == helper && it["text"]?.asString == "怎么开通会员" } }
        // For the service account there is no unlock dialog, and the gift button is hidden.
        assertTrue(!chat.dialog("unlock-chat") && chat.binding.btnSendGift.visibility == View.GONE)
    }

    @Test
    fun mediaMessagesOpenThePreviewThePlayerAndShowTheMap() {
        val me = user("13900000924", 1, "阿南")
        val her = user("13900000925", 2, "小桃").apply { addProperty("cert_level", 2) }
        other(her).say(me, "看看这些")
        // an image, a video and a location her own client sent
        fun media(type: Int, fill: JsonObject.() -> Unit) = store.imMessages.add(JsonObject().apply {
            // Stores the message as her client would: the next seq, a raised imVersion, the
            // current time in seconds, unread and not revoked. fill then adds the fields of that
            // message type.
            addProperty("msgID", "media-$type-${her["id"].asString}"); addProperty("sender", her["id"].asString)
            addProperty("receiver", me["id"].asString); addProperty("elemType", type); addProperty("seq", store.imMessages.size + 1)
            addProperty("version", ++store.imVersion); addProperty("timestamp", System.currentTimeMillis() / 1000)
            addProperty("read", false); addProperty("revoked", false); fill()
        })
        // The test backend serves these files, so the screens load real media.
        val base = driver.backend.url() + "/files/"
        media(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) { addProperty("url", base + "lake.jpg") }
        media(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) { addProperty("url", base + "lake.mp4"); addProperty("snapshotUrl", base + "lake-cover.jpg"); addProperty("duration", 12) }
        // desc holds the place and the address joined by &; both parts must show as separate
        // texts.
        media(V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION) { addProperty("desc", "西湖&杭州市西湖区"); addProperty("longitude", 120.15); addProperty("latitude", 30.25) }
        signIn(me)
        val chat = chat(her).get()
        // Four rows: her text plus the three media messages, with the location's address shown.
        driver.waitFor("the messages") { chat.adapter.data.size == 4 && driver.find("杭州市西湖区") != null }
        fun row(type: Int): com.garvinix.imsearch.databinding.ItemMessageBinding {
            // Adapter positions leave out headers, so the header count is added to get the layout
            // position. Scrolling there makes the row's view exist before its binding is read.
            val at = chat.adapter.data.indexOfFirst { it.value.v2TIMMessage.elemType == type } + chat.adapter.headerLayoutCount
            chat.binding.messageList.scrollToPosition(at)
            driver.idle(100)
            return androidx.databinding.DataBindingUtil.getBinding(chat.binding.messageList.layoutManager!!.findViewByPosition(at)!!)!!
        }
        fun started() = org.robolectric.Shadows.shadowOf(driver.app).nextStartedActivity

        row(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE).cardMsg.performClick()
        assertEquals(AlbumPreviewActivity::class.java.name, started().component!!.className)
        afterDebounce()
        row(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO).ivPlayVideo.performClick()
        val player = started()
        assertEquals(VideoPlayerWithMessageActivity::class.java.name, player.component!!.className)
        assertTrue(player.extras!!.keySet().map { player.extras!!.get(it) }.containsAll(listOf(base + "lake.mp4", base + "lake-cover.jpg")))
        // the location shows its place and the static map of its coordinates
        val map = row(V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION).ivPause.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as com.bumptech.glide.request.Request
        // The image library keeps the request on the view; its private model field holds the URL
        // that was loaded.
        val model = map.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(map).toString()
        // The map URL must start with the static-map query at the message's longitude, then
        // latitude.
        assertTrue(model, model.startsWith("https://restapi.amap.com/v3/staticmap?location=120.15,30.25&"))
        assertTrue(driver.texts().containsAll(listOf("西湖", "杭州市西湖区")))
    }
}
