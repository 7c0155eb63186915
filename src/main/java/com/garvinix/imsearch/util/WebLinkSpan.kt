/*
 * Clickable text span that opens WebActivity with its url and title when tapped.
 */
package com.garvinix.imsearch.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.garvinix.imsearch.ui.WebActivity

/**
 * 网页跳转链接样式
 * 用于点击跳转到WebActivity
 */
class WebLinkSpan(
    private var url: String,
    private var title: String
) : ClickableSpan() {

    /**
     * 链接点击后响应
     */
    override fun onClick(widget: View) {
        WebActivity.start(widget.context, url, title)
    }

    /**
     * 链接样式更新，去掉下划线
     */
    override fun updateDrawState(ds: TextPaint) {
        // The superclass applies the link colour and underline. The underline is then switched
        // off, so only the colour remains.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
