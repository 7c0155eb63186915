/*
 * Robolectric tests that drive the app through AppDriver and check the jobs Home runs beside its
 * tabs, reading the results from the fake backend's store() and from the screen. Each test gets a
 * fresh driver with the same stored preferences, signs a user in, and reaches Home in one of two
 * ways: home() launches it straight from an intent, and homeFromStart() comes through the app's
 * start screen. Each test then acts through touch() and polls with driver.waitFor until the store
 * or the views show the expected outcome. Tests with timed jobs swap RxJava's computation
 * scheduler for a TestScheduler and step it by hand. The After hook resets RxJavaPlugins so that
 * swap never reaches a later test.
 */
package com.garvinix.imsearch.ui

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.garvinix.imsearch.AppDriver
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.City
import com.garvinix.imsearch.entity.CityWrapper
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.ui.dialog.GirlVerifyDialog
import com.garvinix.imsearch.ui.dialog.TipOpenNotificationDialog
import com.garvinix.imsearch.ui.fragment.HomeFragment
import com.garvinix.imsearch.ui.fragment.PaiziListFragment
import com.garvinix.imsearch.ui.fragment.UserListFragment
import com.garvinix.imsearch.viewmodel.LocationViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.igexin.sdk.PushManager
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** Home's jobs that run beside its tabs: activation, reminders, push, location, city, card mode. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * Replaced in agreedBefore before every test, so no driver state carries over between tests.
     */
    private lateinit var driver: AppDriver
    /**
     * A getter rather than a stored value, so each read goes to the current driver's backend; the
     * lateinit driver does not exist when the class is constructed.
     */
    private val store get() = driver.backend.store()

    @Before
    fun agreedBefore() {
        driver = AppDriver()
        // Every test starts from these three stored flags; the daily sign-in test in HomeTest
        // turns openSignIn on to see its dialog.
        PrefsManager.getInstance().showMoment = true
        PrefsManager.getInstance().showedYoung = true
        PrefsManager.getInstance().openSignIn = false
    }

    @After
    fun clock() = RxJavaPlugins.reset()

    private fun home(): HomeActivity =
        (driver.launch(Intent(driver.app, HomeActivity::class.java)) as HomeActivity).also { driver.idle(600) }

    /** From the app's start (config, city table) to Home. */
    private fun homeFromStart(): HomeActivity {
        driver.launch()
        var home: HomeActivity? = null
        // next() reports a newly started screen or null. The elvis keeps a Home that was already
        // seen, and the assignment inside also() keeps it for the return below.
        driver.waitFor("Home") { (driver.next() as? HomeActivity ?: home).also { home = it } != null }
        driver.idle(600)
        // The loop above ends only once home has been set, so the non-null assertion holds
        // whenever waitFor returns.
        return home!!
    }

    /** A touch on [text] within [root] reaches its clickable container, as on a screen. */
    private fun touch(root: View, text: String) {
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains [text], ignoring case, so a
        // longer label holding the word also counts.
        driver.waitFor("\"$text\"") { ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
        // When several views match, the first in tree order is used.
        var view = ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()
        // The text is often inside a non-clickable child, so this climbs to the first clickable
        // ancestor; one must exist, because the cast fails once the parent is no longer a View.
        while (!view.isClickable) view = view.parent as View
        driver.idle(300)
        view.performClick()
        driver.idle()
    }

    @Test
    fun deviceActivationIsRetriedOnPageChangesUntilItWorks() {
        driver.signedIn("13600000201", 1, "阿光")
        val home = home()
        // Home sends the activation on its own once it opens.
        driver.waitFor("the first activation") { XQuApplication.isDeviceActiveSent }
        // as a first activation that failed leaves it
        XQuApplication.isDeviceActiveSent = false
        synchronized(store) { store.devices.clear() }
        // A page change is what triggers the retry.
        touch(home.findViewById(R.id.nav_view)!!, "动态")
        driver.waitFor("the retry") { XQuApplication.isDeviceActiveSent }
        // The retried report reaches the server with the device's android_id.
        assertTrue(store.devices.values.any { it["android_id"]?.asString == "5f2b9c1e8a7d4e36" })
        // Once the flag is set again, later page changes send nothing, so the store must stay
        // empty after the next tab.
        synchronized(store) { store.devices.clear() }
        touch(home.findViewById(R.id.nav_view)!!, "消息")
        driver.idle(500)
        assertTrue(store.devices.isEmpty())
    }

    @Test
    fun notificationReminderOpensTheSettingsOnceADay() {
        val clock = TestScheduler()
        // Installed before Home opens, so the reminder's delay is counted on this clock and runs
        // only as far as the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // With notifications allowed there would be nothing to remind about.
        shadowOf(driver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        driver.signedIn("13600000202", 1, "阿达")
        val home = home()
        driver.waitFor("the reminder") {
            // The delay is unknown to the test, so each poll steps the clock one second until the
            // dialog tagged notify-dialog is up.
            clock.advanceTimeBy(1, TimeUnit.SECONDS)
            home.supportFragmentManager.findFragmentByTag("notify-dialog") is TipOpenNotificationDialog
        }
        // The button is found under the root of the dialog whose title is shown, not under Home's
        // views.
        touch(driver.find("开启消息通知")!!.rootView, "去开启")
        // The tap starts the system's notification settings for this app, seen as the next started
        // activity.
        val settings = shadowOf(driver.app).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        // not again today
        driver.waitFor("the reminder to close") { home.supportFragmentManager.findFragmentByTag("notify-dialog") == null }
        // Another 30 seconds on the clock brings no second reminder on the same day.
        clock.advanceTimeBy(30, TimeUnit.SECONDS)
        driver.idle(300)
        assertEquals(null, home.supportFragmentManager.findFragmentByTag("notify-dialog"))
    }

    @Test
    fun uncertifiedWomanIsRemindedWhenHerReviewHasFeedback() {
        val clock = TestScheduler()
        // As in the reminder test above, the computation clock is stepped by the test.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val me = driver.signedIn("13600000203", 2, "小溪")
        // The review feedback is stored under the user's id with a reason; this feedback is what
        // makes the certification reminder show.
        store.certFeedback[me["id"].asString] = JsonObject().apply { addProperty("reason", "照片不清晰") }
        val home = home()
        driver.waitFor("the reminder") {
            clock.advanceTimeBy(1, TimeUnit.SECONDS)
            // The reminder is a GirlVerifyDialog under the tag cert-dialog.
            home.supportFragmentManager.findFragmentByTag("cert-dialog") is GirlVerifyDialog
        }
    }

    @Test
    fun pushIdIsSyncedAndThePatchCheckedOnResume() {
        val me = driver.signedIn("13600000204", 1, "阿森")
        // The store is shared across tests, so the finally block puts this flag back even when an
        // assertion fails.
        store.config.addProperty("is_hotfix_need", true)
        try {
            driver.launch()
            driver.waitFor("the splash to move on") { (driver.current as SplashActivity).isFinishing }
            // The start screen copies the server's flag into preferences.
            assertTrue(PrefsManager.getInstance().isHotfixNeed)
            var home: HomeActivity? = null
            driver.waitFor("Home") { (driver.next() as? HomeActivity ?: home).also { home = it } != null }
            // Home clears the stored flag once it has run the patch check.
            assertFalse(PrefsManager.getInstance().isHotfixNeed)
            val cid = PushManager.getInstance().getClientid(driver.app)!!
            // Home sends the push SDK's client id to the server, where it lands in the user's
            // getui_cid.
            driver.waitFor("the client id on the server") { me["getui_cid"]?.asString == cid }
        } finally {
            store.config.addProperty("is_hotfix_need", false)
        }
    }

    /** Home's location request: its tip, then the system's answer (granted). */
    private fun allowLocation(home: HomeActivity) {
        // The tip's button leads to the system permission request.
        touch(driver.find("开启权限")!!.rootView, "去开启")
        // The permissions are granted first, so checks made while handling the result see them as
        // granted.
        shadowOf(driver.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val asked = shadowOf(home).lastRequestedPermission
        // Robolectric does not answer the request itself, so the last request is played back to
        // Home with every permission granted, in the same order.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        driver.idle()
    }

    @Test
    @Config(shadows = [HangzhouGeocoder::class])
    fun deviceLocationResolvesToACityOfTheTable() {
        driver.signedIn("13600000205", 1, "阿航")
        val locations = driver.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The GPS provider is enabled so the location request has a source to listen to.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val home = homeFromStart()
        driver.waitFor("the location tip") { driver.find("开启权限") != null }
        // The location tip appears only after Home has started, so it is waited for before the
        // permission is granted.
        allowLocation(home)
        driver.waitFor("the city") {
            // The fix is sent again on every poll, because the listener may register only after
            // the permission result has been handled.
            shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.27; longitude = 120.15 })
            // The coordinates must resolve to an entry of the city table, here the one with code
            // 330100.
            LocationViewModel.cityWrapper.value?.city?.cityCode == "330100"
        }
        // The raw longitude is kept beside the city.
        assertEquals(120.15, LocationViewModel.longitude.value!!, 0.001)
        // The resolved city's name is then shown on Home.
        driver.waitFor("the city on Home") { driver.find("杭州市") != null }
    }

    @Test
    fun pickingACityReloadsTheFeeds() {
        driver.signedIn("13600000206", 2, "小岚")
        // Each user gets a phone number ending in its index, so i = 0 and 1 give 13690000000 and
        // 13690000001, each living in its own city.
        listOf("440100" to "广州的阿文", "310100" to "上海的阿武").forEachIndexed { i, (city, name) ->
            store.userByPhone("1369000000$i").apply {
                addProperty("gender", 1); addProperty("username", name); addProperty("city", city)
            }
        }
        val home = homeFromStart()
        // Home holds exactly one HomeFragment, and single() fails otherwise.
        val homeFragment = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        touch(homeFragment.requireView(), "城市")
        val cities = driver.next() as CityActivity
        assertTrue(driver.texts().containsAll(listOf("热门城市", "北京市", "广州市", "深圳市")))
        // The hot-city row comes first in the letter index, ahead of the initials.
        assertEquals("热", cities.letterMap.keys.first())
        assertTrue(cities.letterMap.keys.containsAll(listOf("B", "G", "S")))
        // searching scrolls to the first city whose name holds the text
        cities.binding.etSearch.setText("哈尔滨")
        driver.idle()
        val at = cities.mAdapter.data.indexOfFirst { it.cityModel?.cityName == "哈尔滨市" }
        assertEquals(at, (cities.binding.contactList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())

        // Picking a hot city closes the city list.
        touch(cities.hotCityBinding.root, "广州市")
        assertTrue(cities.isFinishing)
        lateinit var feed: UserListFragment
        // other tests' users may come first: the list pages on until he is in
        driver.waitFor("the feed for Guangzhou") {
            // The lambda records the resumed feed; when the user from the picked city is missing,
            // it scrolls to the end so the next page loads, and it polls again.
            homeFragment.childFragmentManager.fragments.filterIsInstance<UserListFragment>().firstOrNull { it.isResumed }?.also { feed = it } != null &&
                feed.adapter.data.any { it.username == "广州的阿文" }.also { if (!it) feed.recyclerView.scrollToPosition(feed.adapter.itemCount - 1) }
        }
        assertEquals("广州市", homeFragment.binding.tvSelectCity.text.toString())
        // The reloaded feed holds nobody from the other city.
        assertTrue(feed.adapter.data.none { it.username == "上海的阿武" })

        // with no hot cities saved the list still opens, without their row
        com.garvinix.imsearch.db.MainDbManager.session.sysConfigDao.deleteByKey("HOT_CITY")
        val plain = driver.launch(Intent(driver.app, CityActivity::class.java)) as CityActivity
        // Without hot cities their row is GONE, yet the table's cities are still listed.
        assertEquals(View.GONE, plain.hotCityBinding.tagLayout.visibility)
        assertTrue(plain.mAdapter.data.any { it.cityModel?.cityName == "北京市" })
    }

    @Test
    fun cardModeLikesMovesOnAndChatsThroughTheGate() {
        val me = driver.signedIn("13600000207", 2, "小凯")
        for ((i, name) in listOf("卡片阿明", "卡片阿亮").withIndex()) {
            store.userByPhone("1369100000$i").apply { addProperty("gender", 1); addProperty("username", name) }
        }
        // The city is set before Home opens, so the card list has a city to load for.
        LocationViewModel.cityWrapper.value = CityWrapper(City("110100", "北京市", ""), true)
        val home = home()
        // the review build's first tab (its channel only): the card list in place of the feeds
        @Suppress("UNCHECKED_CAST")
        val cards = HomeActivity::class.java.getDeclaredField("paiziFragments").apply { isAccessible = true }.get(home) as ArrayList<Fragment>
        // A new adapter over those fragments puts the card list on the first page in place of the
        // feeds.
        home.binding.viewPager.adapter = HomeActivity.HomeFragmentAdapter(home, cards)
        val list = cards[0] as PaiziListFragment
        // At least two cards are needed to see the list move on after a like.
        driver.waitFor("the cards") { list.isResumed && list.adapter.data.size > 1 }
        driver.idle()
        val card = list.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        touch(card, "喜欢")
        // The like is stored on the server under this user's id, with the first card's user id.
        driver.waitFor("liked") { store.likes[me["id"].asString]?.contains(list.adapter.data[0].userId()) == true }
        // The liked card marks its carrier_text view as selected.
        assertTrue(card.findViewById<View>(R.id.carrier_text)!!.isSelected)
        // a like moves on to the next card, as "next" does
        driver.waitFor("the next card") { (list.recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 1 }

        // an uncertified woman is asked to certify before a chat
        touch(list.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView, "聊天")
        // Touching chat on the second card brings up the certification dialog instead of a
        // conversation.
        driver.waitFor("the certification") { home.supportFragmentManager.findFragmentByTag("cert-dialog") is GirlVerifyDialog }
        // No new screen was started.
        assertEquals(null, driver.nextScreen())
    }
}
