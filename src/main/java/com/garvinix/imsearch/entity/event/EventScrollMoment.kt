/*
 * Pairs a read-only Int type with a read-only Int index, both required.
 */
package com.garvinix.imsearch.entity.event

data class EventScrollMoment(
    val type: Int,
    val index: Int
)
