/*
 * Lets page JavaScript pass a uid to Kotlin, completing the shared deferred once and ignoring any
 * later calls.
 */
package com.garvinix.imsearch.ui

import android.webkit.JavascriptInterface
import kotlinx.coroutines.CompletableDeferred

class PublicUidBridge(private val result: CompletableDeferred<String>) {
    @JavascriptInterface
    fun syncPublicUid(uid: String) {
        if (!result.isCompleted) {
            result.complete(uid)
        }
    }
}
