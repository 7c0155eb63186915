/*
 * Has the same two fields as EventBeginGift: a GiftItemEntity and an Int total.
 */
package com.garvinix.imsearch.entity.event

import com.garvinix.imsearch.entity.GiftItemEntity

data class EventSendGift(
    val total: Int,
    val gift: GiftItemEntity
)
