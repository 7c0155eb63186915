/*
 * Wraps a single OrderEntity under the order field.
 */
package com.garvinix.imsearch.entity

import androidx.annotation.Keep

@Keep
data class OrderResponseEntity(
    val order: OrderEntity
)
