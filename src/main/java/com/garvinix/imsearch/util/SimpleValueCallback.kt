package com.garvinix.imsearch.util

import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * An IM value callback that does nothing; callers override the outcome they care about.
 */
open class SimpleValueCallback<T> : V2TIMValueCallback<T> {
    override fun onSuccess(t: T) {
    }

    override fun onError(code: Int, desc: String) {
    }
}
