package com.garvinix.imsearch

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.db.MainDbManager
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.Notify
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.exception.ApiException
import com.garvinix.imsearch.exception.BusinessException
import com.garvinix.imsearch.exception.CrashHandler
import com.garvinix.imsearch.util.LoginImCallback
import com.garvinix.imsearch.util.ToastUtils
import com.igexin.sdk.PushManager
import com.tencent.imsdk.v2.V2TIMManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import retrofit2.HttpException
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * The Application class: it opens the shared database, tracks the running activities and keeps
 * the app-wide state that the rest of the code reads through the companion.
 */
class XQuApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler())
        // A BusinessException no subscriber takes (the memo of an unpaid Alipay order) is shown to
        // the user, and so is a failed request (no network, a timeout, an HTTP error); any other
        // error goes on to the crash handler, as without this handler.
        RxJavaPlugins.setErrorHandler { e ->
            val cause = if (e is OnErrorNotImplementedException || e is UndeliverableException) e.cause else e
            if (cause is BusinessException) {
                Handler(Looper.getMainLooper()).post { ToastUtils.showToast(cause.message ?: "") }
            } else if (cause is IOException || cause is HttpException) {
                Handler(Looper.getMainLooper()).post { ToastUtils.showToast("网络异常，请稍后重试") }
            } else {
                Thread.currentThread().let { it.uncaughtExceptionHandler?.uncaughtException(it, e) }
            }
        }
        MainDbManager.initMainDb(this)
        registerActivityLifecycleCallbacks(ActivityTracker)
    }

    /** Keeps the stack of live activities, the top one, and whether any is started. */
    private object ActivityTracker : ActivityLifecycleCallbacks {
        private var started = 0

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activityStack.add(WeakReference(activity))
            currentActivity = WeakReference(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            started++
            isForeground = true
        }

        override fun onActivityResumed(activity: Activity) {
            currentActivity = WeakReference(activity)
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            started--
            isForeground = started > 0
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            activityStack.removeAll { it.get() == null || it.get() == activity }
            if (currentActivity?.get() == activity) {
                currentActivity = activityStack.lastOrNull()
            }
        }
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

        /** A deep link that arrived before the app was running; HomeActivity opens it. */
        @JvmStatic
        var pushClientId: String = ""

        @JvmStatic
        val activityStack = mutableListOf<WeakReference<Activity>>()

        @JvmStatic
        var currentActivity: WeakReference<Activity>? = null

        /** True while at least one activity is started. */
        @JvmStatic
        var isForeground = false

        /** A notice request is under way; no other notice dialog is started meanwhile. */
        @JvmStatic
        var isDialogPending = false

        /** A notice, tip or comment dialog is showing. */
        @JvmStatic
        var isDialogVisible = false

        @JvmStatic
        var lastDialogTime = 0L

        @JvmStatic
        var isDeviceActiveSent = false

        /** Moment videos play muted while this is set. */
        @JvmStatic
        var isVideoMuted = false

        /** The private album items ("<userId>_<albumId>") already opened in this run. */
        @JvmStatic
        @get:JvmName("viewedPrivateAlbums")
        val isFirstLaunch = mutableSetOf<String>()

        /**
         * Album previews in FULL mode show public pages while this is set, else the private pages
         * (burn-after-reading through friend/viewMedia, which needs a signed-in viewer). The app's
         * code sets it nowhere.
         */
        @JvmStatic
        var isLoggedIn = false

        @JvmStatic
        val isAppInReview: Boolean
            get() = PrefsManager.getInstance().appInReview

        /** No activity of the app is running yet but the one asking, as when a link starts it. */
        @JvmStatic
        fun isFirstLaunch(): Boolean = activityStack.count { it.get()?.isFinishing == false } <= 1

        @JvmStatic
        fun finishAllActivity() {
            activityStack.mapNotNull { it.get() }.forEach { it.finish() }
            activityStack.clear()
        }

        /**
         * Shows a notice's dialog on the current screen unless this user has closed that notice
         * before (closing it appends "userId-noticeId" to PrefsManager.notifyList).
         */
        @JvmStatic
        fun showNotifyIfNeeded(notify: Notify, dialog: (Notify) -> DialogFragment) {
            val closed = PrefsManager.getInstance().notifyList.split(",")
            if ("${UserEntity.instance.id}-${notify.id}" in closed) return
            val activity = currentActivity?.get() as? FragmentActivity ?: return
            if (activity.isFinishing || activity.supportFragmentManager.isStateSaved) return
            dialog(notify).show(activity.supportFragmentManager, "notify-${notify.id}")
        }

        /**
         * After the agreement: reads the device id that the request headers carry and registers
         * with the push service, which hands the app its client id.
         */
        @JvmStatic
        fun initThirdPartySdks() {
            androidId = Settings.System.getString(application.contentResolver, Settings.Secure.ANDROID_ID)
            PushManager.getInstance().initialize(application)
        }

        /** Logs the signed-in user in to IM with the signature the API host issues. */
        @JvmStatic
        fun loginIM(): Observable<Boolean> =
            Api.Companion.api.timSign().flatMap { result ->
                Observable.create<Boolean> { emitter ->
                    if (!result.isOk || result.data.sign.isNullOrEmpty()) {
                        emitter.onNext(false)
                        emitter.onComplete()
                        return@create
                    }
                    V2TIMManager.getInstance().login(UserEntity.instance.userId(), result.data.sign, object : LoginImCallback() {
                        override fun onSuccess() {
                            emitter.onNext(true)
                            emitter.onComplete()
                        }

                        override fun onError(code: Int, desc: String) {
                            super.onError(code, desc)
                            emitter.tryOnError(ApiException("$code", desc))
                        }
                    })
                }
            }
    }
}
