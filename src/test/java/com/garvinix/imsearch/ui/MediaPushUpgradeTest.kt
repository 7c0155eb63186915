/*
 * Robolectric tests for the video screens, the push service's notification, and the upgrade offer
 * with its download. The video screens are started from a bare host activity and load files served
 * by the fake backend. Robolectric cannot decode the media, so these tests read the player and its
 * listener from the screen by reflection and report the end themselves. The upgrade test writes an
 * upgrade entry into the shared server config, restarts the app so the offer appears, and removes
 * the entry in a finally block. It runs DownloadService directly and checks the file it writes and
 * the installer intent it starts.
 */
package com.garvinix.imsearch.ui

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.garvinix.imsearch.AppDriver
import com.garvinix.imsearch.R
import com.garvinix.imsearch.entity.AlbumEntity
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.service.MaskPushIntentService
import com.garvinix.imsearch.upgrade.DownloadService
import com.garvinix.imsearch.widget.FullScreenVideoView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.igexin.sdk.PushConsts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MediaPushUpgradeTest {
    private lateinit var driver: AppDriver

    @Before
    fun agreedBefore() {
        // A fresh driver for each test.
        driver = AppDriver()
    }


    /** The screen a video is opened from (an album, a chat). */
    private val host by lazy { Robolectric.buildActivity(android.app.Activity::class.java).setup().get() }

    /** Opens a video of an album preview (its public pages) with its play button; returns the player screen. */
    private fun play(type: Int): PlayerActivity {
        // url_type selects the playback mode, which the test below varies.
        val video = AlbumEntity(url = driver.backend.url() + "/files/clip.mp4", id = 7, cover_img = "", url_type = type)
        AlbumPreviewActivity.start(host, listOf(video), mode = AlbumPreviewActivity.ALBUM_ONLY)
        // Moves the driver onto the preview screen that start() opened.
        driver.next()
        driver.idle(400)
        driver.current!!.findViewById<android.view.View>(R.id.btn_video_play)!!.performClick()
        // The play button opens the player screen, which becomes the next screen.
        return driver.next() as PlayerActivity
    }

    @Test
    fun albumVideoPlaysOnceAndChatVideoClosesWhenDone() {
        driver.signedIn("13600001301", 1, "阿影")
        // a video plays once (mode 1) and the screen closes when it ended; a burn-after-reading one (mode 2) loops
        for ((type, once) in listOf(3 to true, 5 to false)) {
            val screen = play(type)
            // The player is a private field of the screen.
            val player = ReflectionHelpers.getField<ExoPlayer>(screen, "player")
            assertEquals(if (once) Player.REPEAT_MODE_OFF else Player.REPEAT_MODE_ALL, player.repeatMode)
            // The player loads the album video's URL as given.
            assertEquals(Uri.parse(driver.backend.url() + "/files/clip.mp4"), player.currentMediaItem!!.localConfiguration!!.uri)
            // (Robolectric has no decoder to play it through: the end is reported as the player reports it)
            ReflectionHelpers.getField<Player.Listener>(screen, "listener").onPlaybackStateChanged(Player.STATE_ENDED)
            // The end of playback closes the screen only for the video that plays once.
            assertEquals(once, screen.isFinishing)
        }

        // a chat video without its cover can't be shown
        VideoPlayerWithMessageActivity.start(host, driver.backend.url() + "/files/chat.mp4", "")
        val broken = driver.next()!!
        driver.tap("确定")
        assertTrue(broken.isFinishing)
        VideoPlayerWithMessageActivity.start(host, driver.backend.url() + "/files/chat.mp4", driver.backend.url() + "/files/cover.png")
        val chat = driver.next()!!
        // The shadow of the video view exposes the URI it was given and its completion listener.
        val video = shadowOf(chat.findViewById<FullScreenVideoView>(R.id.video_view)!!)
        assertEquals(driver.backend.url() + "/files/chat.mp4", video.videoURIString)
        // Completion is reported by hand, and the chat video's screen closes.
        video.onCompletionListener.onCompletion(null)
        assertTrue(chat.isFinishing)
    }

    @Test
    fun pushMessageShowsANotificationThatOpensTheApp() {
        // the push SDK hands a pass-through message to the app's push service
        val payload = """{"title":"小美给你发了消息","content":"在吗？"}"""
        val message = Intent(driver.app, MaskPushIntentService::class.java)
            .putExtra(PushConsts.CMD_ACTION, PushConsts.GET_MSG_DATA).putExtra(PushConsts.KEY_PAYLOAD, payload.toByteArray())
        // The service is created and given one start command, with flags 0 and start id 2.
        Robolectric.buildService(MaskPushIntentService::class.java, message).create().startCommand(0, 2)
        val manager = shadowOf(driver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Exactly one notification is posted.
        assertEquals(1, manager.allNotifications.size)
        val shown = manager.allNotifications[0]
        // Its title and text are taken from the payload's title and content.
        assertEquals("小美给你发了消息", shown.extras.getString("android.title"))
        assertEquals("在吗？", shown.extras.getCharSequence("android.text").toString())
        assertEquals("com.garvinix.imsearch.message", shown.channelId)
        val open = shadowOf(shown.contentIntent).savedIntent
        // The notification's intent opens the app at its SplashActivity.
        assertEquals(SplashActivity::class.java.name, open.component!!.className)
    }

    @Test
    fun upgradeFromTheConfigIsOfferedOnTheNextScreen() {
        driver.signedIn("13600001302", 1, "阿升")
        val store = driver.backend.store()
        fun start(): HomeActivity {
            driver.launch()
            // The start screen reads the config, including any upgrade, before it moves on.
            driver.waitFor("the splash to move on") { (driver.current as SplashActivity).isFinishing }
            // Drains every screen the start opened so that the later checks see only new ones.
            while (driver.nextScreen() != null) continue
            // Home is then launched directly, and the offer appears on it.
            return driver.launch(Intent(driver.app, HomeActivity::class.java)) as HomeActivity
        }
        fun upgrade(force: Boolean) = JsonObject().apply {
            addProperty("url", driver.backend.url() + "/files/imsearch-2.0.apk")
            addProperty("message", "新版本：更流畅的聊天")
            addProperty("force", force)
        }
        try {
            // an optional upgrade may be put off
            store.config.add("upgrade", upgrade(false))
            start()
            driver.waitFor("the offer") { driver.find("发现新版本") != null }
            assertTrue(driver.find("新版本：更流畅的聊天") != null)
            driver.tap("以后再说")
            // Putting the offer off closes it.
            assertEquals(null, driver.find("发现新版本"))

            // a forced one every time, and it stays up once the download started
            store.config.add("upgrade", upgrade(true))
            start()
            driver.waitFor("the forced offer") { driver.find("发现新版本") != null }
            // A forced offer has no button to put it off.
            assertEquals(null, driver.find("以后再说"))
            driver.tap("立即更新")
            // Service starts by the push service are skipped until another start appears, which
            // must be the download.
            val download = generateSequence { shadowOf(driver.app).nextStartedService }.first { it.component!!.className != MaskPushIntentService::class.java.name }
            assertEquals(DownloadService::class.java.name, download.component!!.className)
            assertEquals(driver.backend.url() + "/files/imsearch-2.0.apk", download.getStringExtra("url"))
            // The forced offer stays up after the download has started.
            assertTrue(driver.find("发现新版本") != null)
            // a download that fails ends the service without a file
            val apk = java.io.File(driver.app.filesDir, "download/upgrade.apk")
            fun downloaded(url: String) = Robolectric.buildService(DownloadService::class.java, Intent(download).putExtra("url", url))
                .create().startCommand(0, 1).get().also { service -> driver.waitFor("the download") { shadowOf(service).isStoppedBySelf } }
            // Drains the screens again so that the installer check below sees only what the
            // download starts.
            while (driver.nextScreen() != null) continue
            // The 1.9 URL is the failing case: no file is left and no installer starts.
            downloaded(driver.backend.url() + "/files/imsearch-1.9.apk")
            assertFalse(apk.exists())
            assertEquals(null, shadowOf(driver.app).nextStartedActivity)
            // the new version lands in the app's storage, whole, and goes to the installer
            downloaded(download.getStringExtra("url")!!)
            // The saved file matches the served bytes exactly.
            assertTrue(store.files["imsearch-2.0.apk"]!!.contentEquals(apk.readBytes()))
            val install = shadowOf(driver.app).nextStartedActivity
            assertEquals(listOf(Intent.ACTION_VIEW, "application/vnd.android.package-archive"), listOf(install.action, install.type))
            // The installer gets the file through the app's FileProvider authority, with the
            // package-archive type.
            assertEquals(FileProvider.getUriForFile(driver.app, "com.garvinix.imsearch.fileprovider", apk), install.data)
        } finally {
            // Removes the upgrade so that later tests sharing the store see no offer.
            store.config.remove("upgrade")
        }
    }
}
