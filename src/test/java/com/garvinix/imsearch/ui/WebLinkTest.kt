package com.garvinix.imsearch.ui

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.garvinix.imsearch.AppDriver
import com.garvinix.imsearch.R
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.UserEntity
import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class WebLinkTest {
    private lateinit var driver: AppDriver

    @Before
    fun agreedBefore() {
        // A new AppDriver is made before each test, so no test sees screens or state left by
        // another.
        driver = AppDriver()
    }



    /**
     * Makes real PNG bytes from an 8x8 ARGB bitmap. Both the bridge save and the file served for
     * the long press need actual image data, and the final check needs the saved file to be longer
     * than 0 bytes.
     */
    private fun png(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /**
     * A minimal WebResourceRequest, so the test can call shouldOverrideUrlLoading directly. Only
     * the URL varies; every request is a main-frame GET with a user gesture and no redirect.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = mapOf<String, String>()
    }

    /** Images saved to the gallery so far (MediaStore inserts). */
    private fun saved() = shadowOf(driver.app.contentResolver).insertStatements.count { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }

    @Test
    fun webPageGetsTheSessionAndItsBridgeLinksAndImagesWork() {
        driver.signedIn("13600001201", 1, "阿网")
        // WRITE_EXTERNAL_STORAGE is granted before the screen opens, so both image saves below run
        // with it already granted.
        shadowOf(driver.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val page = driver.backend.url() + "/pages/help"
        val web = driver.launch(Intent(driver.app, WebActivity::class.java).putExtra("url", page).putExtra("title", "帮助")) as WebActivity
        val view = web.binding.webView
        // The WebView's last loaded URL must equal the extra exactly, so the screen loads the
        // given page unchanged.
        assertEquals(page, shadowOf(view).lastLoadedUrl)
        val cookies = android.webkit.CookieManager.getInstance().getCookie(page)
        // The cookie string is passed as the failure message. Each of the three name=value pairs
        // only has to appear somewhere in it, and other cookies or their order are not checked.
        assertTrue(cookies, listOf("client=android", "version=1.1.8", "session_key=${PrefsManager.sessionKey}").all { cookies.contains(it) })

        // the page's bridge opens http(s) links in the browser and nothing else
        val bridge = shadowOf(view).getJavascriptInterface("android")
        // The shadow returns the bridge as a plain object, so openInBrowser is found and called by
        // reflection. A file: URL must lead to no started screen at all.
        bridge.javaClass.getMethod("openInBrowser", String::class.java).invoke(bridge, "file:///data/data/secret")
        assertEquals(null, shadowOf(driver.app).nextStartedActivity)
        bridge.javaClass.getMethod("openInBrowser", String::class.java).invoke(bridge, "https://example.com/a")
        val browser = shadowOf(driver.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://example.com/a", browser.action to browser.dataString)
        // A null component means an implicit VIEW intent that the system resolves, not one of the
        // app's own screens.
        assertEquals(null, browser.component)

        // a page link to another app's scheme goes to the system, http stays in the page
        val client = shadowOf(view).webViewClient
        // A true result means the WebView does not load the URL itself. The intent it started must
        // carry the weixin scheme, be BROWSABLE and have NEW_TASK set.
        assertTrue(client.shouldOverrideUrlLoading(view, request("weixin://dl/business/?t=abc")))
        val app = shadowOf(driver.app).nextStartedActivity
        assertEquals("weixin", app.data!!.scheme)
        assertTrue(app.hasCategory(Intent.CATEGORY_BROWSABLE) && app.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // A false result means the WebView loads a same-site http link in place.
        assertEquals(false, client.shouldOverrideUrlLoading(view, request("$page/next")))

        // the page hands an image over to save
        val base64 = android.util.Base64.encodeToString(png(), android.util.Base64.NO_WRAP)
        // The image is Base64 with NO_WRAP, so no line breaks end up inside the JSON string. The
        // message nests the action "downloadImg" and the image under data.data.
        bridge.javaClass.getMethod("postMessage", String::class.java)
            .invoke(bridge, """{"data":{"action":"downloadImg","data":"$base64"}}""")
        // The save finishes later, so the test polls until one MediaStore image insert is
        // recorded.
        driver.waitFor("the image saved") { saved() == 1 }

        // a long press on an image of the page offers to save it
        val image = "${driver.backend.url()}/files/webimage"
        // The server's request handlers run inside synchronized(store), so the test takes the same
        // lock before putting the bytes where /files/webimage is served from.
        synchronized(driver.backend.store()) { driver.backend.store().files["webimage"] = png() }
        // The HitTestResult constructor and setters are hidden from apps, so reflection builds an
        // IMAGE_TYPE result whose extra is the image URL.
        val hit = ReflectionHelpers.callConstructor(WebView.HitTestResult::class.java)
        ReflectionHelpers.callInstanceMethod<Any>(hit, "setType", ClassParameter.from(Int::class.java, WebView.HitTestResult.IMAGE_TYPE))
        ReflectionHelpers.callInstanceMethod<Any>(hit, "setExtra", ClassParameter.from(String::class.java, image))
        // The shadow then hands this result to the long-press listener when it asks the view what
        // was pressed.
        shadowOf(view).setHitTestResult(hit)
        // (Robolectric's WebView has no engine behind performLongClick: the long-press listener is called as the view would)
        val info = ReflectionHelpers.getField<Any>(view, "mListenerInfo")
        // View keeps the listener set with setOnLongClickListener in
        // mListenerInfo.mOnLongClickListener, and the test calls it directly.
        ReflectionHelpers.getField<android.view.View.OnLongClickListener>(info, "mOnLongClickListener").onLongClick(view)
        // The listener's menu is the latest AlertDialog, and its first item must be the save
        // entry.
        val menu = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
        assertEquals("保存图片", menu.listView.adapter.getItem(0).toString())
        shadowOf(menu).clickOnItem(0)
        // The count is cumulative, so 2 means this long press added one more insert after the
        // bridge save.
        driver.waitFor("the second image saved") { saved() == 2 }
        // the gallery now holds it
        val path = driver.toast()!!.removePrefix("图片已保存至:")
        // The toast text minus its fixed prefix is the saved file's path. toast()!! throws if no
        // toast was shown.
        assertTrue(java.io.File(path).length() > 0)
    }

    /** The screen each link opens (the browser for http), through both the system's link entry and the app's own router. */
    @Test
    fun linksRouteEachAppTargetAndWebLinksToTheBrowser() {
        driver.signedIn("13600001202", 1, "阿链")
        PrefsManager.getInstance().showMoment = true
        val home = driver.launch(Intent(driver.app, HomeActivity::class.java)) as HomeActivity
        // After Home settles, the loop drains the screens it started by itself, so the first read
        // inside the loop belongs to the first link.
        driver.idle(600)
        while (driver.nextScreen() != null) continue
        // Expected screen per link. Two spellings reach SettingActivity, and two reach
        // HomeActivity. A null entry passes only if nothing was started or the started intent has
        // no component.
        val routes = listOf(
            "app://userHome?userid=10001" to UserHomeActivity::class.java,
            "app://web?url=https%3A%2F%2Fwww.legal-pages.example%2Fa" to WebActivity::class.java,
            "app://inputInfo" to PersonalInfoInputActivity::class.java,
            "app://conversation?userid=10002" to ConversationActivity::class.java,
            "app://setting" to SettingActivity::class.java,
            "app://VerifyActivity" to PerfectManActivity::class.java,
            "app://VIPActivity" to RechargeVipActivity::class.java,
            "app://DiamondActivity" to RechargeDiamondActivity::class.java,
            "app://FixWxActivity" to ModifyWxActivity::class.java,
            "app://SettingActivity" to SettingActivity::class.java,
            "app://MyActivityListActivity" to MomentActivity::class.java,
            "app://VisitListActivity" to VisitHistoryActivity::class.java,
            "app://homeMessage" to HomeActivity::class.java,
            "app://MeActivity" to HomeActivity::class.java,
            "app://unknown" to null)
        for ((link, screen) in routes) {
            // Every link takes two entries: a VIEW intent with the link as data to
            // WebSchemeFilterActivity, and the link as the action_url extra to
            // SchemeFilterActivity.
            driver.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(driver.app, WebSchemeFilterActivity::class.java))
            val viaLink = shadowOf(driver.app).nextStartedActivity
            driver.launch(Intent(driver.app, SchemeFilterActivity::class.java).putExtra("action_url", link))
            val viaRouter = shadowOf(driver.app).nextStartedActivity
            // The link is the assertion message, so a failure names the route that broke. Both
            // entries must give the same class.
            for (started in listOf(viaLink, viaRouter)) assertEquals(link, screen?.name, started?.component?.className)
        }
        // the home tabs are selected on the running Home
        assertEquals(3, home.binding.viewPager.currentItem)
        driver.launch(Intent(driver.app, SchemeFilterActivity::class.java).putExtra("action_url", "app://homeMessage"))
        assertEquals(2, home.binding.viewPager.currentItem)
        driver.launch(Intent(Intent.ACTION_VIEW, Uri.parse("app://web?url=https%3A%2F%2Fwww.legal-pages.example%2Fa")).setClass(driver.app, WebSchemeFilterActivity::class.java))
        // The url query parameter reaches WebActivity percent-decoded: %3A becomes ':' and %2F
        // becomes '/'.
        assertEquals("https://www.legal-pages.example/a", shadowOf(driver.app).nextStartedActivity.getStringExtra("url"))
        for (open in listOf<(String) -> Unit>(
            { driver.launch(Intent(Intent.ACTION_VIEW, Uri.parse(it)).setClass(driver.app, WebSchemeFilterActivity::class.java)) },
            { driver.launch(Intent(driver.app, SchemeFilterActivity::class.java).putExtra("action_url", it)) })) {
            // a page off the app's own site opens in the browser, also when a link asks for the app's web view
            for (link in listOf("https://example.com/news", "app://web?url=https%3A%2F%2Fexample.com%2Fnews")) {
                open(link)
                val browser = shadowOf(driver.app).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW to "https://example.com/news", browser.action to browser.dataString)
                assertEquals(null, browser.component)
            }
        }
    }

    @Test
    fun aLinkThatStartsTheAppGoesThroughTheSplashFirst() {
        // The user is signed in, but no screen is running when the link arrives.
        driver.signedIn("13600001203", 1, "阿启")
        driver.launch(Intent(Intent.ACTION_VIEW, Uri.parse("app://VIPActivity")).setClass(driver.app, WebSchemeFilterActivity::class.java))
        // The link's target is not opened yet; the splash comes first.
        assertEquals(SplashActivity::class.java.name, driver.nextScreen())
        val splash = driver.launch(Intent(driver.app, SplashActivity::class.java))
        driver.waitFor("the splash to move on") { splash.isFinishing }
        // generateSequence reads screens until nextScreen gives null, and the last one must be
        // Home. last() throws if the splash started none.
        assertEquals(HomeActivity::class.java.name, generateSequence { driver.nextScreen() }.last())
        driver.launch(Intent(driver.app, HomeActivity::class.java))
        // The pending link comes back out of Home as an intent to the router,
        // SchemeFilterActivity, which then opens the VIP recharge screen.
        val router = shadowOf(driver.app).nextStartedActivity
        assertEquals(SchemeFilterActivity::class.java.name, router.component!!.className)
        driver.launch(router)
        assertEquals(RechargeVipActivity::class.java.name, driver.nextScreen())
    }
}
