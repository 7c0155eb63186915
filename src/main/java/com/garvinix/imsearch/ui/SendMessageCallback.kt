/*
 * Tracks one outgoing message: full progress or success marks its bean as sent, and an error
 * reports to the activity and marks it failed, each followed by a list refresh.
 */
package com.garvinix.imsearch.ui

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser
import com.garvinix.imsearch.entity.TUIV2TIMMessageWrapper
import com.garvinix.imsearch.util.SimpleSendCallback

class SendMessageCallback(
    private val messageBean: TUIMessageBean,
    private val activity: ConversationActivity,
    private val message: TUIV2TIMMessageWrapper
) : SimpleSendCallback<V2TIMMessage>() {

    // Status 2 marks the message as sent, 3 as failed.
    override fun onSuccess(t: V2TIMMessage?) {
        messageBean.status = 2
        // This local shadows the field, so the status above went to the original bean, while the
        // activity gets a bean freshly parsed from the returned message.
        val messageBean: TUIMessageBean = ChatMessageParser.parseMessage(t!!)
        activity.updateMessageStatus(message, messageBean)
        activity.scrollToBottom()
    }

    override fun onError(code: Int, desc: String?) {
        super.onError(code, desc)
        println("code = [${code}], desc = [${desc}]")
        activity.handleSendError(code, desc)
        messageBean.status = 3
        activity.updateMessageStatus(message, messageBean)
    }

    override fun onProgress(progress: Int) {
        // Intermediate progress values leave the status unchanged.
        if (progress == 100) {
            messageBean.status = 2
            activity.updateMessageStatus(message, messageBean)
        }
    }


}
