/*
 * Reacts to a loaded conversation list by toggling the activity's send hint and remembering a
 * contact, then scrolls the activity to the bottom in either case.
 */
package com.garvinix.imsearch.ui

import android.view.View
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.garvinix.imsearch.util.LoginImValueCallback

class ConversationListCallback(private val activity: ConversationActivity) :
    LoginImValueCallback<V2TIMConversationResult>() {
    override fun onSuccess(result: V2TIMConversationResult) {
        if (result.conversationList.isNullOrEmpty()) {
            activity.binding.sendHintText.visibility = View.GONE
        } else {
            activity.binding.sendHintText.visibility = View.VISIBLE
            // Only the first conversation's user is kept; the branch above already excluded a null
            // or empty list.
            activity.contactId = result.conversationList!!.first().userID
        }
        activity.scrollToBottom()
    }

    override fun onError(code: Int, desc: String) {
        // Only the base class handling runs, so the hint and contact stay as they were and no
        // scroll happens.
        super.onError(code, desc)

    }
}
