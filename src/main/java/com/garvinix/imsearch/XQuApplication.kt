package com.garvinix.imsearch

import android.app.Application

/**
 * The Application class: it keeps the app-wide state that the rest of the code reads through
 * the companion.
 */
class XQuApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
    }

    companion object {
        @JvmStatic
        lateinit var application: Application

        /** The version name sent in the XD-Version header; SplashActivity sets it. */
        @JvmStatic
        var appVersion: String = ""

        @JvmStatic
        var androidId: String? = null

        @JvmStatic
        var oaid: String? = null
    }
}
