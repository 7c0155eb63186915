/*
 * Pairs response data with its Meta; isOk requires code 0 and success.
 */
package com.garvinix.imsearch.api

data class ApiResult<T>(
    val data: T,
    val meta: Meta = Meta()
) {
    val isOk: Boolean
        get() = meta.code == 0 && meta.success
}
