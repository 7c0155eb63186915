package com.garvinix.imsearch.util

import com.tencent.imsdk.v2.V2TIMCallback

/**
 * An IM callback that does nothing; callers override the outcome they care about.
 */
open class SimpleCallback : V2TIMCallback {
    override fun onSuccess() {
    }

    override fun onError(code: Int, desc: String) {
    }
}
