/*
 * An order record with payment, price, product, status, timestamp and user fields, all strings
 * that default to empty.
 */
package com.garvinix.imsearch.entity

import androidx.annotation.Keep

@Keep
data class OrderEntity(
    val id: String = "",
    val pay_channel: String = "",
    val pay_info: String = "",
    val price: String = "",
    val product_type: String = "",
    val status: String = "",
    val updated_on: String = "",
    val created_on: String = "",
    val user_id: String = ""
)
