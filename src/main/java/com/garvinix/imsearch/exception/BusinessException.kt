package com.garvinix.imsearch.exception

/**
 * 业务异常
 */
class BusinessException(
    // 错误码
    val code: Int,
    // 错误信息
    message: String
) : Exception(message)
