/*
 * Holds one read-only Int tabIndex, set once at construction with no default.
 */
package com.garvinix.imsearch.entity.event

data class EventSelectHomeTab(
    val tabIndex: Int
)
