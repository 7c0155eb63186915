/*
 * Pairs a GiftItemEntity with an Int total; data-class equality compares both fields.
 */
package com.garvinix.imsearch.entity.event

import com.garvinix.imsearch.entity.GiftItemEntity

data class EventBeginGift(
    val total: Int,
    val gift: GiftItemEntity
)
