/*
 * Exception with an error code; its localized message puts the code in 【】 brackets before the
 * message.
 */
package com.garvinix.imsearch.exception

/**
 * Api异常
 */
class ApiException(
    // 错误码
    private val code: String,
    message: String
) : Exception(message) {

    override fun getLocalizedMessage(): String = "【${code}】$message"
}
