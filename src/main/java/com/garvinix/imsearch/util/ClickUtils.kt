/*
 * Wraps a click listener so that a click within 200 ms of the last accepted click is dropped. The
 * timestamp is a single top-level value shared by every view using this extension.
 */
package com.garvinix.imsearch.util

import android.os.SystemClock
import android.view.View

private var lastClickTime: Long = 0L

/**
 * 扩展函数：View 防抖点击
 * @param listener 点击回调
 */
fun View.setDebouncedClickListener(listener: (View) -> Unit) {
    setOnClickListener { view ->
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastClickTime >= 200) {
            lastClickTime = currentTime
            listener(view)
        }
    }
}
