package com.garvinix.imsearch.entity

/**
 * One recharge product (VIP package or diamond pack): number of diamonds / days and price in
 * yuan. id is sent to Api.orderCreate as product_id.
 */
data class RechargeEntity(
    val id: Long = 0,
    val number: Int = 0,
    val price: Int = 0
)
