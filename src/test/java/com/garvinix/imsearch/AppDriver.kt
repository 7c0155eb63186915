package com.garvinix.imsearch

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import backend.BackendServer
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the app as its start command does: the backend stand-in on a free port, the app pointed at
 * it, the launcher activity, then each activity the app starts. The app's API client is built once
 * per test JVM, so one backend serves every test.
 */
class AppDriver(agreed: Boolean = true) {
    val backend: BackendServer = shared
    val app = RuntimeEnvironment.getApplication()
    var current: Activity? = null

    init {
        // a new install, its agreement accepted unless [agreed] is false
        com.garvinix.imsearch.db.PrefsManager.clearAll()
        com.garvinix.imsearch.db.PrefsManager.allowProtocol = agreed
        // a new process: the click debounce starts over (its clock restarts with each test)
        Class.forName("com.garvinix.imsearch.util.ClickUtilsKt").getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        // the picker's too (the device clock restarts, a time of an earlier test would lie ahead)
        com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        // and the app-wide state in XQuApplication starts over, as in a new process
        XQuApplication.isDialogVisible = false
        XQuApplication.isDialogPending = false
        XQuApplication.lastDialogTime = 0L
        XQuApplication.isDeviceActiveSent = false
        XQuApplication.isVideoMuted = false
        XQuApplication.activityStack.clear()
        XQuApplication.currentActivity = null
        forgetLocation()
        // and the timers of earlier tests' screens stop with their process
        io.reactivex.rxjava3.schedulers.Schedulers.shutdown()
        io.reactivex.rxjava3.schedulers.Schedulers.start()
        com.hwangjr.rxbus.RxBus::class.java.getDeclaredField("sBus").apply { isAccessible = true }.set(null, null)
        System.setProperty("imsearch.api.url", backend.url())
        System.setProperty("imsearch.ipinfo.url", backend.url() + "/")
        System.setProperty("qiniu.up.url", backend.url())
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c1e8a7d4e36")
    }

    /** Where the phone is, as a new process knows it: nowhere yet. */
    fun forgetLocation() = com.garvinix.imsearch.viewmodel.LocationViewModel.run {
        listOf(cityWrapper, trackCity, currentCity).forEach { it.value = null }
        longitude.value = null
        latitude.value = null
    }

    fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get().also { current = it }
    }

    /** Lets the main looper and the app's background threads run for a while. */
    fun idle(millis: Long = 200) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** Waits up to [seconds] for [condition], letting the app run meanwhile. */
    fun waitFor(what: String, seconds: Int = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what; texts: ${texts()}")
            idle(50)
        }
    }

    /** The class of the next activity the app asked for, without starting it; null if none. */
    fun nextScreen(): String? = shadowOf(app).nextStartedActivity?.component?.className

    /** Starts the next activity the app asked for, as Android would; null if there is none. */
    fun next(): Activity? = shadowOf(app).nextStartedActivity?.let { launch(it) }

    private fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }

    fun texts(): List<String> = mutableListOf<String>().also { list -> windows().forEach { collect(it, list) } }

    private fun collect(view: View, list: MutableList<String>) {
        if (view is TextView && view.isShown) list += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), list)
    }

    fun find(text: String): View? = windows().asReversed().firstNotNullOfOrNull { find(it, text) }

    private fun find(view: View, text: String): View? {
        if (view is TextView && view.isShown && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    fun tap(text: String) {
        waitFor("\"$text\"") { find(text) != null }
        find(text)!!.performClick()
        idle()
    }

    fun close() {}

    /** A user the server knows and this device is signed in as, as a past login left it; returns the server's record. */
    fun signedIn(phone: String, gender: Int, username: String): com.google.gson.JsonObject {
        val store = backend.store()
        val user = store.userByPhone(phone)
        user.addProperty("gender", gender)
        user.addProperty("username", username)
        com.garvinix.imsearch.db.PrefsManager.sessionKey = store.login(user)["session_key"].asString
        com.garvinix.imsearch.entity.UserEntity.instance = com.google.gson.Gson().fromJson(user, com.garvinix.imsearch.entity.UserEntity::class.java)
        return user
    }

    /** The text of the last toast, as the user read it. */
    fun toast(): String? = (org.robolectric.shadows.ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    /** A small picture in the app's cache, as a picker hands it over. */
    fun picture(name: String): java.io.File = java.io.File(app.cacheDir, name).also { file ->
        file.outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        private val shared: BackendServer by lazy { BackendServer.start(0) }
    }
}
