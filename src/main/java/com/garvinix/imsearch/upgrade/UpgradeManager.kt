package com.garvinix.imsearch.upgrade

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.db.PrefsManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Offers a new app version: a dialog with the release notes whose confirm button starts
 * DownloadService with the download url. A forced update can't be put off (no cancel button, not
 * cancelable); an optional one is offered at most once a day.
 */
object UpgradeManager {

    @JvmStatic
    fun handleUpgrade(info: UpgradeInfo) {
        if (info.url.isBlank()) return
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        if (!info.force && PrefsManager.getInstance().todayDateUpgrade == today) return
        // Posted so that a screen finished by the same step (login routing) isn't used.
        Handler(Looper.getMainLooper()).post { showOnLiveActivity(info, today) }
    }

    private fun showOnLiveActivity(info: UpgradeInfo, today: String) {
        val current = XQuApplication.currentActivity?.get()
        if (current != null && !current.isFinishing && !current.isDestroyed) {
            show(current, info, today)
            return
        }
        // No live screen now: offer it on the next one that comes up.
        XQuApplication.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                if (activity.isFinishing) return
                XQuApplication.application.unregisterActivityLifecycleCallbacks(this)
                show(activity, info, today)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun show(activity: Activity, info: UpgradeInfo, today: String) {
        if (!info.force) PrefsManager.getInstance().todayDateUpgrade = today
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
