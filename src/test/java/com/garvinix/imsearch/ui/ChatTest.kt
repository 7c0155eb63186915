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

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val driver = AppDriver()
    private val store = driver.backend.store()

    private fun user(phone: String, gender: Int, name: String): JsonObject = store.userByPhone(phone).apply {
        addProperty("gender", gender)
        addProperty("username", name)
    }

    /** Signed in, and logged in to IM as the splash does. */
    private fun signIn(user: JsonObject) {
        PrefsManager.sessionKey = store.login(user)["session_key"].asString
        UserEntity.instance = Gson().fromJson(user, UserEntity::class.java)
        XQuApplication.loginIM().subscribe()
        driver.waitFor("IM login") { V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED }
    }

    /** The other user's own IM client, in this process. */
    private fun other(user: JsonObject): V2TIMManager = V2TIMManager(V2TIMManager.getTransport()).apply {
        login(user["id"].asString, ChatEndpoints.userSig(user["id"].asString), object : V2TIMCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, desc: String?) {}
        })
    }

    private fun V2TIMManager.say(to: JsonObject, text: String) =
        messageManager().sendMessage(messageManager().createTextMessage(text), to["id"].asString, null, 0, false, null,
            object : V2TIMSendCallback<V2TIMMessage> {
                override fun onSuccess(result: V2TIMMessage?) {}
                override fun onError(code: Int, desc: String?) {}
                override fun onProgress(progress: Int) {}
            })

    private fun rowOf(text: String): View {
        var view = driver.find(text)!!
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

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

        rowOf("在吗").performClick()
        assertEquals(ConversationActivity::class.java.name, driver.nextScreen())

        rowOf("在吗").performLongClick()
        driver.tap("确定")
        driver.waitFor("the row to go") { driver.find("在吗") == null }
        val left = mutableListOf<String>()
        V2TIMManager.getInstance().conversationManager().getConversationList(0, 20,
            object : com.tencent.imsdk.v2.V2TIMValueCallback<com.tencent.imsdk.v2.V2TIMConversationResult> {
                override fun onSuccess(r: com.tencent.imsdk.v2.V2TIMConversationResult) { r.conversationList.forEach { left += it.userID } }
                override fun onError(code: Int, desc: String?) {}
            })
        assertTrue(her["id"].asString !in left)
    }

    private fun chat(with: JsonObject): ActivityController<ConversationActivity> = Robolectric.buildActivity(ConversationActivity::class.java,
        Intent(driver.app, ConversationActivity::class.java).putExtra("oppositeUserId", with["id"].asString)
            .putExtra("showName", "").putExtra("headerUrl", "").putExtra("wx", "")).setup()

    private fun ConversationActivity.shown() = adapter.data.map { it.value.v2TIMMessage.textElem?.text }

    @Test
    fun chatScreenShowsHeaderPagesHistoryKeepsDraftAndMarksRead() {
        val me = user("13900000903", 1, "阿强")
        val her = user("13900000904", 2, "小雨").apply {
            addProperty("cert_level", 2); addProperty("birthday", "2000-01-01 00:00:00"); addProperty("height", 165)
        }
        other(her).apply { for (i in 1..25) say(me, "消息$i") }
        // sent over the last hours, a minute apart
        store.imMessages.filter { it["sender"].asString == her["id"].asString }.forEachIndexed { i, m ->
            m.addProperty("timestamp", m["timestamp"].asLong - (25 - i) * 60)
        }
        signIn(me)
        val screen = chat(her)
        val chat = screen.get()
        driver.waitFor("history") { chat.adapter.data.size == 20 }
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

        chat.binding.inputEdit.setText("晚上有空吗")
        screen.pause().stop().destroy()
        driver.idle(300)
        assertTrue(store.imMessages.filter { it["receiver"].asString == me["id"].asString }.all { it["read"].asBoolean })
        val again = chat(her).get()
        driver.waitFor("the draft") { again.binding.inputEdit.text.toString() == "晚上有空吗" }
    }

    private fun ConversationActivity.send(text: String) {
        binding.inputEdit.setText(text)
        binding.btnSend.performClick()
        driver.idle(600)
    }

    private fun sent(from: JsonObject, text: String) = store.imMessages.any { it["sender"] == from["id"] && it["text"]?.asString == text }

    private fun ConversationActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) != null

    @Test
    fun sendingIsGatedByCanTalkAndTheImRefusals() {
        val me = user("13900000905", 1, "阿杰")
        val her = user("13900000906", 2, "小美").apply { addProperty("cert_level", 2) }
        other(her).say(me, "你好")
        signIn(me)
        val chat = chat(her).get()
        driver.waitFor("the profile") { chat.user != null }
        chat.send("   ")
        chat.send("你也好")
        driver.waitFor("the message stored") { sent(me, "你也好") }
        assertEquals(listOf("你好", "你也好"), store.imMessages.filter { it["receiver"] == me["id"] || it["sender"] == me["id"] }.map { it["text"].asString })
        // the chat closes on the server: the IM refuses (120001) and the unlock dialog shows
        store.talks[me["id"].asString]!!.remove(her["id"].asString)
        chat.send("还在吗")
        assertTrue(chat.dialog("unlock-chat") && !sent(me, "还在吗"))
    }
}
