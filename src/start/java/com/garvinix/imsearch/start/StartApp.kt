package com.garvinix.imsearch.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.TextView
import backend.BackendServer
import com.umeng.umverify.UMVerifyHelper
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app in Robolectric as Android would: the Application class named in the manifest
 * (Robolectric creates it), then the launcher activity, then each activity the app starts. It
 * prints every screen it reaches (activity and visible texts) and writes a PNG of it.
 * It first starts the backend stand-in on a free port of this machine and points the app at it
 * (imsearch.api.url), and gives the device an android id, as a phone has.
 * System properties: start.phone = the number of this device's SIM, for one-tap login (none: the
 * app falls back to its SMS login); start.taps = texts to tap, comma-separated, each when it first shows
 * (e.g. the first-start agreement's button); start.seconds = how long to run (default 20);
 * start.out = folder for the PNGs (default target/start).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartApp {
    private val taps = System.getProperty("start.taps", "").split(",").map { it.trim() }.filter { it.isNotEmpty() }.toMutableList()
    private val out = File(System.getProperty("start.out", "target/start")).apply { mkdirs() }
    private var shots = 0

    @Test
    fun start() {
        val backend = BackendServer.start(0)
        System.setProperty("imsearch.api.url", backend.url())
        System.setProperty("imsearch.ipinfo.url", backend.url() + "/")
        System.setProperty("qiniu.up.url", backend.url())
        System.getProperty("start.phone")?.let { UMVerifyHelper.setDeviceNumberForThisMachine(it) }
        val app = RuntimeEnvironment.getApplication()
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c1e8a7d4e36")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var current: Activity? = null
        val running = mutableListOf<ActivityController<out Activity>>()
        var lastScreen = ""
        val end = System.currentTimeMillis() + 1000L * (System.getProperty("start.seconds") ?: "20").toLong()
        while (System.currentTimeMillis() < end) {
            if (intent != null) {
                val name = intent.component!!.className
                println("starting $name")
                @Suppress("UNCHECKED_CAST")
                val controller = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup()
                running += controller
                current = controller.get()
            }
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            // a finished activity is destroyed, as Android does, and its window goes
            running.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy(); running -= it }
            val screen = describe(current)
            if (screen != lastScreen) {
                lastScreen = screen
                println(screen)
                snapshot()
            }
            tap()
            intent = shadowOf(app).nextStartedActivity
        }
        backend.stop()
    }

    /** The shown windows, bottom first (the activity below its dialogs). */
    private fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews
        .filter { it.isShown }
        .sortedBy { (it.layoutParams as? WindowManager.LayoutParams)?.type ?: 0 }

    private fun describe(activity: Activity?): String {
        val texts = mutableListOf<String>()
        windows().forEach { collectTexts(it, texts) }
        val state = when {
            activity == null -> "none"
            activity.isFinishing -> "finishing"
            else -> "shown"
        }
        return "== screen: ${activity?.javaClass?.name} ($state)\n   texts: ${texts.joinToString(" | ")}"
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString().replace('\n', ' ')
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }

    private fun tap() {
        val text = taps.firstOrNull() ?: return
        val view = windows().asReversed().firstNotNullOfOrNull { find(it, text) } ?: return
        println("tap \"$text\"")
        taps.removeAt(0)
        view.performClick()
    }

    private fun find(view: View, text: String): View? {
        if (view is TextView && view.isShown && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Draws every shown window, in order, onto one picture the size of the first. */
    private fun snapshot() {
        val views = windows()
        val base = views.firstOrNull() ?: return
        if (base.width == 0 || base.height == 0) return
        val bitmap = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.BLACK)
        for (view in views) {
            // a window smaller than the screen sits where its gravity puts it (a dialog: the centre)
            val gravity = (view.layoutParams as? WindowManager.LayoutParams)?.gravity?.takeIf { it != 0 } ?: Gravity.CENTER
            val place = Rect()
            Gravity.apply(gravity, view.width, view.height, Rect(0, 0, base.width, base.height), place)
            canvas.save()
            canvas.translate(place.left.toFloat(), place.top.toFloat())
            view.draw(canvas)
            canvas.restore()
        }
        val file = File(out, "screen-%02d.png".format(++shots))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   picture: ${file.path}")
    }
}
