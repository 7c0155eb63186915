/*
 * Holds one read-only Int index, fixed once the object is built.
 */
package com.garvinix.imsearch.entity.event

data class EventRefreshMsg(
    val index: Int
)
