/*
 * Shows a toast inflated from a custom layout, anchored bottom-center with a 100 px offset. It
 * uses the application context, so no activity is needed.
 */
package com.garvinix.imsearch.util

import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication

object ToastUtils {
    /**
     * 显示气泡
     */
    fun showToast(msg: String, duration: Int = Toast.LENGTH_SHORT, show: Boolean = true) {
        // With show set to false, callers can suppress a toast without an if of their own.
        if (!show) {
            return
        }
        val toast = Toast(XQuApplication.application)
        val inflate = View.inflate(XQuApplication.application, R.layout.layout_custom_toast, null)
        toast.setView(inflate)
        toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
        toast.setDuration(duration)
        (toast.view as TextView).text = msg
        toast.show()
    }
}
