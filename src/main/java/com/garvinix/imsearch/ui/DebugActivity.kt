/*
 * A debug screen whose public handlers each fire one test action: calling the config and profile
 * endpoints, opening the app's dialogs, posting a local notification, starting a chat by typed
 * user id, and running notice dialogs through their image-preload path. Network calls go through
 * the shared Rx helpers and are disposed at ON_DESTROY. Results appear as toasts or dialogs. Each
 * handler's single View parameter matches the form Android needs for a layout click handler and is
 * never read.
 */
package com.garvinix.imsearch.ui

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.EditText
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.ApiResult
import com.garvinix.imsearch.api.RxUtils.subscribeOnIoObserveOnMain
import com.garvinix.imsearch.api.RxUtils.withLoading
import com.garvinix.imsearch.entity.ButtonEntity
import com.garvinix.imsearch.entity.Notify
import com.garvinix.imsearch.entity.NotifySayHiEntity
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.ui.dialog.GirlVerifyDialog
import com.garvinix.imsearch.ui.dialog.NotCertAlertDialog
import com.garvinix.imsearch.ui.dialog.RealVerifyDialog
import com.garvinix.imsearch.ui.dialog.TipUnlockDialog
import com.garvinix.imsearch.ui.dialog.TipVipExpireDialog
import com.garvinix.imsearch.ui.dialog.TipsUserDialog
import com.garvinix.imsearch.ui.dialog.VipRecommendDialog
import com.garvinix.imsearch.util.DialogHelper
import com.garvinix.imsearch.util.ToastUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject

class DebugActivity : BindingActivity<ViewDataBinding>(R.layout.activity_debug, "测试") {
    /**
     * Never changes, so each notification posted by showNotification replaces the one before it
     * instead of stacking.
     */
    private var notificationId = 1
    override fun initView() {

    }

    fun getConfig(v:View){
        // The request runs on the IO scheduler with the loading dialog shown, and is disposed at
        // ON_DESTROY. The toast prints the whole ApiResult, whether it is ok or not.
        Api.Companion.api.getConfig().subscribeOnIoObserveOnMain().withLoading(this).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).subscribe { result:ApiResult<*> ->
            ToastUtils.showToast(result.toString())
        }
    }
    fun getUserInfo(v:View){
        // Shows the raw profile response text in a dialog rather than a toast, so a long payload
        // stays readable.
        Api.Companion.api.myInfo().subscribeOnIoObserveOnMain().withLoading(this).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).subscribe { result:ApiResult<*> ->
            DialogHelper.showHtmlDialog(this, "测试", result.toString(), null, "确定")
        }

    }

    fun notCertAlert(v:View){
        NotCertAlertDialog.newInstance().show(supportFragmentManager, "not-cert")
    }

    fun showCert(v:View){
        GirlVerifyDialog.newInstance().show(supportFragmentManager, "verify-dialog")
    }

    /**
     * Posts a test notification that plays a packaged raw sound and opens the app's launch
     * activity when tapped.
     */
    fun showNotification(v:View){
        val m = NotificationManagerCompat.from(this)
        val sound = Uri.parse("android.resource://" + this.packageName + "/" + R.raw.m)
        // The channel's sound is used on Android 8.0 and later. Android keeps a channel's settings
        // once it exists, so changing the sound here has no effect on a device that already has
        // this channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val attrs = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build()
            m.createNotificationChannel(NotificationChannelCompat.Builder("com.garvinix.imsearch.message", NotificationManager.IMPORTANCE_HIGH).setName("消息").setSound(sound, attrs).build())
        }
        val i = packageManager.getLaunchIntentForPackage(packageName)

        // From Android 12 a PendingIntent must state whether it can be changed, so FLAG_IMMUTABLE
        // is used there and FLAG_UPDATE_CURRENT on older versions.
        val pendingIntent = PendingIntent.getActivity(this,0, i, if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)

        // Title and content go into a JSONObject and are read back with optString, the same way a
        // push payload would be read.
        val json = JSONObject()
        json.put("title", "测试title")
        json.put("content", "测试一条推送通知")
        val b = NotificationCompat.Builder(this, "com.garvinix.imsearch.message")
        b.setContentTitle(json.optString("title"))
        b.setContentText(json.optString("content"))
        b.setAutoCancel(true)
        b.setWhen(System.currentTimeMillis())
        // The builder's sound only takes effect below Android 8.0, where channels do not exist.
        b.setSound(sound)
        b.setSmallIcon(R.mipmap.ic_notification)
        b.setContentIntent(pendingIntent)
        b.setLargeIcon(BitmapFactory.decodeResource(this.resources, R.mipmap.ic_notification_large));
        val notification = b.build()
        m.notify(notificationId, notification)
    }

    fun showPerfect(v:View){
        TipUnlockDialog.newInstance().show(supportFragmentManager, "unlock-dialog")
    }
    fun showRealVerify(v:View){
        RealVerifyDialog.newInstance().show(supportFragmentManager, "real-dialog")
    }
    fun showVip(v:View){
        VipRecommendDialog.newInstance(1).show(supportFragmentManager, "recharge-dialog")
    }
    fun startChat(v:View){
        // Whatever is typed, an empty string included, is passed straight to ConversationActivity
        // as the peer id, with an empty second argument.
        val editText = EditText(this)
        DialogHelper.showViewDialog(this, "输入用户ID 开始聊天", editText, null, "确定", true,null,object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                val id = editText.text.toString()
                ConversationActivity.start(this@DebugActivity, id, "")
            }
        })
    }

    private fun showTipsUserDialog(notify: Notify, activity: DebugActivity, b: Boolean) {
        // The flag comes from preloadImage, so the dialog opens only after the image step has
        // finished without throwing.
        if (b) TipsUserDialog.newInstance(notify).show(activity.supportFragmentManager, "tip-users")
    }

    // Downloads the image before the dialog is shown
    private fun preloadImage(userNotifyHistory: List<String>, notify: Notify, activity: DebugActivity, notify1: Notify): Boolean {
        // History entries take the form "<current user id>-<notify id>". A notice already in the
        // list skips the download, and so does a notice with no image_url.
        if (!userNotifyHistory.contains("${UserEntity.instance.id}-${notify.id}")) {
            if (!notify.image_url.isNullOrEmpty()) Glide.with(activity)
                .downloadOnly()
                .load(notify.image_url)
                .submit()
                .get()
        }
        // Returns true in every case. Failure shows up only as an exception from the blocking
        // get(), which the caller's error handler then drops.
        return true
    }

    private fun showVipExpireDialog(notify: Notify) {
        TipVipExpireDialog.newInstance(notify).show(supportFragmentManager, "tip-expire")
    }

    fun tipDialog(v: View) {
        // The response is used only to check isOk and to read lastVisit. The dialog's content
        // comes from a fixed JSON notice parsed with Gson, not from the server. Nothing is shown
        // when the result is not ok.
        Api.Companion.api.notifyV2().subscribeOnIoObserveOnMain().to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).subscribe { result: ApiResult<*> ->
            if (result.isOk) {
                val notify =
                    "{\"id\":1, \"title\": \"xxx\", \"content\": \"xxxx\", \"image_url\":\"https://img.cdn.example/dfgrfwedgrwefdghstgrafgfrs.png\", \"buttons\":[{\"type\": \"action\", \"text\": \"立即续费\", \"action_url\": \"app://VIPActivity\", \"open_in_browser\": false}, {\"type\": \"cancel\", \"text\": \"取消\", \"action_url\": \"\", \"open_in_browser\": false}], \"parameters\":{\"expire_at\": 12442, \"discount\": \"30%\", \"second_title\": \"现在续费立减\"}, \"notification_type\":\"NORMAL\"}"
                showVipExpireDialog(Gson().fromJson(notify, Notify::class.java))
                // Sends lastVisit to local receivers of the conversation-refresh action, and only
                // when it is non-null.
                if ((result.data as NotifySayHiEntity).lastVisit != null) LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.garvinix.imsearch.CONVERSATION_VISIT_REFRESH").putExtra("lastVisit", (result.data as NotifySayHiEntity).lastVisit))
            }
        }
    }

    private fun loadImageAndShowTips(notify: Notify) {
        // The comma-separated list of notices already seen, read from prefs once before the work
        // is scheduled.
        val userNotifyHistory = PrefsManager.getInstance().notifyList.split(",")
        // The map runs on the IO scheduler because preloadImage blocks while Glide downloads. The
        // dialog is then shown on the main thread. Errors are dropped, so a failed download means
        // no dialog appears.
        Observable.just(notify).subscribeOn(Schedulers.io()).map { item: Notify -> preloadImage(userNotifyHistory, notify, this, item) }.observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).subscribe({ b: Boolean -> showTipsUserDialog(notify, this, b) }, { _: Throwable -> })
    }

    /**
     * Builds a Notify by hand with two buttons and an image address, then sends it through the
     * same preload-then-dialog path as a server notice.
     */
    fun tipDialog2(v: View) {
        val buttons = java.util.ArrayList<ButtonEntity>()
        buttons.add(ButtonEntity("", false, "立即领取", "ok"))
        buttons.add(ButtonEntity("", false, "关闭", "ok"))
        loadImageAndShowTips(Notify("", "https://img.cdn.example/ajdsfiuyvghijerqfdy7hubqwaesdg.png", "", "", "", "", "", "", ArrayList(), buttons, null))
    }
}
