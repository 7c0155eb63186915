package com.garvinix.imsearch.entity

/**
 * Response of Api.giftList().
 */
data class GiftListEntity(
    val gifts: MutableList<GiftItemEntity> = mutableListOf()
)
