package com.garvinix.imsearch.util

object NetUtil {
    /** True for an http(s) URL, false for a local path or file/content URI. */
    @JvmStatic
    fun isNetworkVideo(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        return url.startsWith("http://", ignoreCase = true) || url.startsWith("https://", ignoreCase = true)
    }
}
