package com.garvinix.imsearch.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import com.garvinix.imsearch.policy.PolicyUrls

/**
 * Makes the policy titles in a text clickable: each link opens the page inside the app
 * (WebActivity, through WebLinkSpan) rather than in a browser.
 */
object LinkTextHelper {

    /**
     * Links every 《用户协议》 and 《隐私政策》 in the text to the channel's agreement and privacy
     * pages. Other text is left as it is.
     */
    @JvmStatic
    fun linkify(text: CharSequence): CharSequence {
        val builder = SpannableStringBuilder(text)
        val pages = listOf(
            "用户协议" to PolicyUrls.getUserAgreementUrl(),
            "隐私政策" to PolicyUrls.getPrivacyPolicyUrl()
        )
        for ((title, url) in pages) {
            val marked = "《$title》"
            var start = text.indexOf(marked)
            while (start >= 0) {
                builder.setSpan(
                    WebLinkSpan(url, title), start, start + marked.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                start = text.indexOf(marked, start + marked.length)
            }
        }
        return builder
    }

    /**
     * Replaces each URLSpan (an <a href> of Html.fromHtml) by a WebLinkSpan on the same text; the
     * page title is the link text without its 《》.
     */
    @JvmStatic
    fun parseUrlSpan(text: CharSequence): CharSequence {
        val builder = SpannableStringBuilder(text)
        for (span in builder.getSpans(0, builder.length, URLSpan::class.java)) {
            val start = builder.getSpanStart(span)
            val end = builder.getSpanEnd(span)
            val flags = builder.getSpanFlags(span)
            val title = builder.subSequence(start, end).toString().trim('《', '》')
            builder.removeSpan(span)
            builder.setSpan(WebLinkSpan(span.url, title), start, end, flags)
        }
        return builder
    }
}
