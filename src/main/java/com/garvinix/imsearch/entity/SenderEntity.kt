package com.garvinix.imsearch.entity

/**
 * Sender or receiver of a gift message (see GiftMessageEntity).
 */
data class SenderEntity(
    val id: Long = 0,
    val username: String? = "",
    val avatar: String? = ""
)
