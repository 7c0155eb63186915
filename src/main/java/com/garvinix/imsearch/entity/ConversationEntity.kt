/*
 * Holds a conversation's ids, shown name, face URL, unread count, draft text and time, and a
 * nullable last Tencent IM message.
 */
package com.garvinix.imsearch.entity

import com.tencent.imsdk.v2.V2TIMMessage

data class ConversationEntity(
    val conversationID: String = "",
    val userID: String = "",
    val faceUrl: String = "",
    val showName: String = "",
    var unreadCount: Int = 0,
    var draftText: String = "",
    val draftTimestamp: Long = 0,
    val lastMessage: V2TIMMessage?
)
