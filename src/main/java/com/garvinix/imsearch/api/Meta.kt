package com.garvinix.imsearch.api

/**
 * The meta block of every ApiResult. A response without one reads as not ok.
 */
data class Meta(
    val code: Int = -1,
    val success: Boolean = false,
    val next_url: String? = null,
    val error_message: String? = null,
    val real_count: Int = 0
)
