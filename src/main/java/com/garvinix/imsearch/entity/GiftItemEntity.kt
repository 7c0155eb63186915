package com.garvinix.imsearch.entity

/**
 * One gift of the gift panel (Api.giftList()); price is in diamonds.
 */
data class GiftItemEntity(
    val id: Long = 0,
    val name: String = "",
    val small_image_url: String = "",
    val price: Long = 0
)
