/*
 * Uncaught-exception handler that passes each crash to the default handler captured when the
 * companion object first loads, then calls Looper.prepareMainLooper.
 */
package com.garvinix.imsearch.exception

import android.os.Looper

class CrashHandler : Thread.UncaughtExceptionHandler {
    companion object {
        private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        defaultHandler?.uncaughtException(t, e)
        Looper.prepareMainLooper()
    }
}
