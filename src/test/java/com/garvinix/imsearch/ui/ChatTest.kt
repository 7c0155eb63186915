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
import org.robolectric.RobolectricTestRunner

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
}
