/*
 * Generic value-callback counterpart. Error code 6013 posts EventLoginIm on RxBus, and any other
 * error code is silently ignored.
 */
package com.garvinix.imsearch.util

import com.tencent.imsdk.v2.V2TIMValueCallback
import com.garvinix.imsearch.entity.event.EventLoginIm
import com.hwangjr.rxbus.RxBus

open class LoginImValueCallback<T> : V2TIMValueCallback<T> {
    override fun onError(code: Int, desc: String) {
        if (code == 6013) {
            RxBus.get().post(EventLoginIm(code))
        }
    }
}
