package com.garvinix.imsearch.upgrade

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.db.PrefsManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Offers a new app version: a dialog with the release notes whose confirm button starts
 * DownloadService with the download url. A forced update can't be put off (no cancel button, not
 * cancelable, the dialog stays up); an optional one is offered at most once a day.
 *
 * The config that carries the upgrade is applied on the splash or login screen right before it
 * routes on and finishes, so the dialog is shown on the next screen that comes up.
 */
object UpgradeManager {

    private var pending: UpgradeInfo? = null

    private val showOnNextScreen = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            // appcompat's dialog needs an AppCompat screen (not e.g. the WeChat pay entry).
            if (activity.isFinishing || activity !is AppCompatActivity) return
            XQuApplication.application.unregisterActivityLifecycleCallbacks(this)
            val info = pending ?: return
            pending = null
            show(activity, info)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    @JvmStatic
    fun handleUpgrade(info: UpgradeInfo) {
        if (info.url.isBlank()) return
        if (!info.force && PrefsManager.getInstance().todayDateUpgrade == today()) return
        // Registered once; a later config before the next screen replaces the offer.
        if (pending == null) {
            XQuApplication.application.registerActivityLifecycleCallbacks(showOnNextScreen)
        }
        pending = info
    }

    private fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    private fun show(activity: Activity, info: UpgradeInfo) {
        if (!info.force) PrefsManager.getInstance().todayDateUpgrade = today()
        val download = {
            activity.startService(Intent(activity, DownloadService::class.java).putExtra("url", info.url))
        }
        val builder = AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(info.updateDesc)
                .setCancelable(!info.force)
                .setPositiveButton("立即更新") { _, _ -> download() }
        if (!info.force) builder.setNegativeButton("以后再说", null)
        val dialog = builder.show()
        // A forced update keeps its dialog up after the download starts.
        if (info.force) dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { download() }
    }
}
