/*
 * Groups device helpers that keep no state of their own: notification status and settings, today's
 * date as text, emulator and root checks, Base64 of a list's JSON, and vibration. Each call stands
 * alone. Several of them branch on the SDK level so they can use a newer API where it exists.
 */
package com.garvinix.imsearch.util

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioAttributes
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.igexin.sdk.PushManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DeviceUtils {
    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean {
        // Any exception from the compat lookup is reported as notifications disabled.
        return try {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        } catch (e: Exception) {
            false
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun currentDate(): String {
        // The yyyy-MM-dd branch zero-pads its fields. The Calendar fallback joins raw numbers, so
        // a month or day below 10 comes out as one digit.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SimpleDateFormat("yyyy-MM-dd").format(Date())
        } else {
            val calendar = Calendar.getInstance()
            // Calendar.MONTH 从 0 开始
            "" + calendar[Calendar.YEAR] + "-" + (calendar[Calendar.MONTH] + 1) + "-" + calendar[Calendar.DATE]
        }
    }

    fun isEmulator(): Boolean {
        // Returns true if any single check matches. Because && binds tighter than ||, the brand
        // and device checks count only together.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.lowercase(Locale.getDefault()).contains("vbox")
                || Build.FINGERPRINT.lowercase(Locale.getDefault()).contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || "google_sdk" == Build.PRODUCT
    }

    /**
     * 判断手机是否已经ROOT
     *
     * @return true：已ROOT
     */
    fun isRooted(): Boolean {
        return try {
            // Looks for su at just two fixed paths. A file-system exception counts as not rooted.
            File("/system/bin/su").exists() || File("/system/xbin/su").exists()
        } catch (e: Exception) {
            false
        }
    }

    fun toBase64Json(data: List<Any>): String {
        val json: String = Gson().toJson(data)
        val bytes: ByteArray = json.toByteArray(Charsets.UTF_8)
        // java.util.Base64 exists only from API 26. The Android encoder with DEFAULT flags wraps
        // lines and ends with a newline, so the two branches can give different text.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Base64.getEncoder().encodeToString(bytes)
        } else {
            android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT)
        }
    }

    fun openNotificationSettings(activity: FragmentActivity) {
        // Passes the activity to the push SDK's openNotification.
        PushManager.getInstance().openNotification(activity);
    }

    @Suppress("DEPRECATION")
    fun vibrate(context: Context, duration: Long, amplitude: Int) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 适配 Android8.0 震动效果
            if (vibrator.hasAmplitudeControl()) {
                vibrator.vibrate(
                    VibrationEffect.createOneShot(duration, amplitude), AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_ALARM).build()
                )
            } else {
                vibrator.vibrate(
                    VibrationEffect.createOneShot(duration, amplitude), AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_ALARM).build()
                )
            }
        } else {
            // Before Android O, the plain timed call is used and amplitude is ignored.
            vibrator.vibrate(duration)
        }
    }
}
