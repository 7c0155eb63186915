/*
 * Receives push SDK callbacks: it stores the client id in preferences, logs an analytics event
 * when a notification is clicked, and turns each transparent data message into a local
 * notification. The data payload is parsed as JSON for its title and content. The notification is
 * shown on a high-importance channel with a bundled sound and opens the app's launch activity when
 * tapped. The remaining callbacks defer to the base service.
 */
package com.garvinix.imsearch.service

import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.umeng.analytics.MobclickAgent
import com.garvinix.imsearch.R
import com.garvinix.imsearch.db.PrefsManager
import org.json.JSONObject

class MaskPushIntentService : GTIntentService() {

    /**
     * Incremented for each posted notification, so messages handled by this instance stack rather
     * than replace each other.
     */
    private var notificationId = 1

    override fun onNotificationMessageArrived(context: Context?, msg: GTNotificationMessage?) {
        super.onNotificationMessageArrived(context, msg)
    }

    override fun onNotificationMessageClicked(context: Context?, msg: GTNotificationMessage?) {
        super.onNotificationMessageClicked(context, msg)
        // Logged through the service's own context rather than the callback's context parameter.
        MobclickAgent.onEvent(this, "notification_clicked")
    }

    override fun onReceiveClientId(context: Context?, clientid: String?) {
        // A null client id is stored as an empty string.
        PrefsManager.getInstance().setGetuiCid(clientid ?: "")
    }

    override fun onReceiveCommandResult(context: Context?, msg: GTCmdMessage?) {
        super.onReceiveCommandResult(context, msg)
    }

    override fun onReceiveDeviceToken(context: Context?, token: String?) {
        super.onReceiveDeviceToken(context, token)
    }

    override fun onReceiveMessageData(context: Context?, msg: GTTransmitMessage?) {
        try {
            val notificationManager = NotificationManagerCompat.from(this)
            // Must match the channel id passed to the notification builder below for the sound and
            // importance to apply.
            val channelId = "com.garvinix.imsearch.message"
            val channelName = "消息"
            // 消息提示音
            val uri = Uri.parse("android.resource://$packageName/${R.raw.notify}")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val attributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
                val channel =
                    NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_HIGH).apply {
                        setName(channelName)
                        setSound(uri, attributes)
                    }.build()

                notificationManager.createNotificationChannel(channel)
            }
            // 创建PendingIntent
            val mIntent = packageManager.getLaunchIntentForPackage("com.garvinix.imsearch")
            val mPendingIntent = PendingIntent.getActivity(
                this,
                0,
                mIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
            // 解析消息内容
            val json = JSONObject(String(msg!!.payload))
            val notification = NotificationCompat.Builder(this, channelId).run {
                setContentTitle(json.optString("title"))
                setContentText(json.optString("content"))
                setAutoCancel(true)
                setWhen(System.currentTimeMillis())
                setSound(uri)
                setSmallIcon(R.mipmap.ic_notification)
                // 点击后的效果设置
                setContentIntent(mPendingIntent)
                setLargeIcon(
                    BitmapFactory.decodeResource(resources, R.mipmap.ic_notification_large)
                )
                build()
            }
            notificationManager.notify(notificationId++, notification)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onReceiveOnlineState(context: Context?, online: Boolean) {
        super.onReceiveOnlineState(context, online)
    }

    override fun onReceiveServicePid(context: Context?, pid: Int) {
        super.onReceiveServicePid(context, pid)
    }
}
