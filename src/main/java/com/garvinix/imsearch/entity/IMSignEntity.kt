/*
 * Wraps one nullable sign string that defaults to empty, not null.
 */
package com.garvinix.imsearch.entity

data class IMSignEntity(
    var sign: String? = ""
)
