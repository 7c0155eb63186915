/*
 * Pairs a boolean notify flag with a list of user id strings.
 */
package com.garvinix.imsearch.entity

import androidx.annotation.Keep

@Keep
data class NotifyReq(
    val notify: Boolean,
    val user_ids: List<String>
)
