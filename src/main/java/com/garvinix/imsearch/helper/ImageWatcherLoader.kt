/*
 * Image loader for ImageWatcher that fetches images with Glide and hands Glide's start, ready and
 * failure callbacks to the watcher's LoadCallback. Before loading, it parses the URI's query
 * string, and a showBlur=true parameter adds a blur transformation.
 */
package com.garvinix.imsearch.helper

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import byc.imagewatcher.ImageWatcher
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import jp.wasabeef.glide.transformations.BlurTransformation

class ImageWatcherLoader : ImageWatcher.Loader {

    /**
     * 获取URL的参数列表
     */
    fun getUrlList(url: String): Map<String, String> {
        // 获取字符串中问号之后的部分
        val queryString = url.substringAfter("?")
        // With no "?", substringAfter returns the whole URL, so the whole string is parsed as the
        // query.
        val split = queryString.split("&")
        return buildMap {
            split.forEach {
                // For "a=1&b&a=2" the result is {a=2}: "b" is skipped and a later duplicate key
                // overwrites an earlier one; in "x=y=z" only "y" is kept.
                val paramSplit = it.split("=")
                // 跳过没有 = 的部分
                if (paramSplit.size > 1) {
                    this[paramSplit[0]] = paramSplit[1]
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun load(context: Context?, uri: Uri?, lc: ImageWatcher.LoadCallback?) {
        val glide = Glide.with(context!!).load(uri)
        // The comparison is exact, so "True" or "1" leaves the image unblurred.
        if ("true" == getUrlList(uri.toString())["showBlur"]) {
            glide.transform(BlurTransformation(200))
        }
        // When lc is null, the load still runs but no callback is made.
        glide.into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                lc?.onResourceReady(resource)
            }

            override fun onLoadStarted(placeholder: Drawable?) {
                lc?.onLoadStarted(placeholder)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                lc?.onLoadFailed(errorDrawable)
            }
        })
    }
}
