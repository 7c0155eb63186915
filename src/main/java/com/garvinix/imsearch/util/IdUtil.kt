package com.garvinix.imsearch.util

import java.util.UUID

object IdUtil {
    /**
     * A new random id (32 hex digits), e.g. the session token that ties a gift combo's sends
     * together.
     */
    @JvmStatic
    fun randomId(): String = UUID.randomUUID().toString().replace("-", "")
}
