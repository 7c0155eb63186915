package com.garvinix.imsearch.util

import com.tencent.imsdk.v2.V2TIMSendCallback

/**
 * An IM send callback that does nothing; callers override the outcome they care about.
 */
open class SimpleSendCallback<T> : V2TIMSendCallback<T> {
    override fun onSuccess(t: T?) {
    }

    override fun onError(code: Int, desc: String?) {
    }

    override fun onProgress(progress: Int) {
    }
}
