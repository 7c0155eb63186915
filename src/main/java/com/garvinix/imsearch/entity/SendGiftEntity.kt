package com.garvinix.imsearch.entity

/**
 * Request body of Api.giftSend: quantity gifts of gift_id to user_id. Sends of one combo share
 * session_token.
 */
data class SendGiftEntity(
    val user_id: String,
    val gift_id: Long,
    val quantity: Int,
    val session_token: String?
)
