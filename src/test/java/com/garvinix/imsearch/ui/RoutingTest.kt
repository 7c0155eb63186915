/*
 * Checks where the splash screen sends a signed-in user, judged by the activities it starts.
 * Before each test a new AppDriver is made and both gesture passwords are cleared, so no lock
 * screen appears unless a test sets one. signedIn puts a session key and a UserEntity taken from
 * the backend store in place, and screensAfterSplash launches the app, waits for the splash to
 * finish and collects every screen it started. The cases cover a missing gender, a missing name, a
 * gesture lock, saving a gender, and config flags that hide Home's tabs.
 */
package com.garvinix.imsearch.ui

import android.widget.RadioButton
import com.garvinix.imsearch.AppDriver
import com.garvinix.imsearch.R
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.UserEntity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoutingTest {
    private lateinit var driver: AppDriver

    @Before
    fun agreedBefore() {
        driver = AppDriver()
        PrefsManager.gesturePwd = ""
        PrefsManager.gesturePwdYoung = ""
    }

    /** A user the server knows, signed in on this device as a past login left it. */
    private fun signedIn(phone: String, gender: Int, username: String) {
        val store = driver.backend.store()
        val user = store.userByPhone(phone)
        user.addProperty("gender", gender)
        user.addProperty("username", username)
        // Logging in at the store yields the session key the app reads from PrefsManager.
        val mine = store.login(user)
        PrefsManager.sessionKey = mine["session_key"].asString
        UserEntity.instance = Gson().fromJson(user, UserEntity::class.java)
    }

    /** Starts the app and lists the screens the splash opens, in the order it opens them. */
    private fun screensAfterSplash(): List<String> {
        driver.launch()
        driver.waitFor("the splash to move on") { (driver.current as SplashActivity).isFinishing }
        // nextScreen is drained until it returns null, and the list is then reversed so it runs in
        // opening order.
        return generateSequence { driver.nextScreen() }.toList().reversed()
    }

    @Test
    fun startUpRoutesByProfileAndLocks() {
        // Gender 0 counts as no gender chosen, so the gender screen comes first.
        signedIn("13700000001", 0, "")
        assertEquals(SexSelectActivity::class.java.name, screensAfterSplash().first())

        // A gender but an empty username leads to the profile screen.
        signedIn("13700000002", 2, "")
        assertEquals(PerfectUserInfoActivity::class.java.name, screensAfterSplash().first())

        signedIn("13700000003", 1, "阿明")
        PrefsManager.gesturePwd = "1235"
        // With a complete profile and a gesture password set, Home opens and the gesture lock
        // opens after it.
        assertEquals(listOf(HomeActivity::class.java.name, GestureLoginActivity::class.java.name), screensAfterSplash().take(2))
    }

    @Test
    fun genderIsSavedThenHomeOrTheProfileFollows() {
        signedIn("13700000004", 0, "")
        assertEquals(SexSelectActivity::class.java.name, screensAfterSplash().first())
        // The splash's start is only recorded, so the gender screen is launched by hand.
        val sex = driver.launch(android.content.Intent(driver.app, SexSelectActivity::class.java)) as SexSelectActivity
        sex.findViewById<RadioButton>(R.id.female)!!.performClick()
        sex.onNext(sex.binding.root)
        driver.waitFor("the next screen") { sex.isFinishing }
        // Choosing female stores gender 2, both in UserEntity and in the store's user record.
        assertEquals(2, UserEntity.instance.gender)
        val user = driver.backend.store().users.values.first { it["phone_number"].asString == "13700000004" }
        assertEquals(2, user["gender"].asInt)
        assertEquals(HomeActivity::class.java.name, driver.nextScreen())
    }

    @Test
    fun configFlagsLandInPrefs() {
        // The flags are set in the store's config before launch, and the finally block puts both
        // back whatever the assertions do.
        driver.backend.store().config.addProperty("showMoment", false)
        driver.backend.store().config.addProperty("hiddenIndex", true)
        try {
            signedIn("13700000005", 1, "阿亮")
            screensAfterSplash()
            assertFalse(PrefsManager.showMoment)
            assertTrue(PrefsManager.hiddenIndex)
            // Home then shows neither the index tab nor the moments tab
            driver.launch(android.content.Intent(driver.app, HomeActivity::class.java))
            driver.idle(500)
            // With the flags set, neither the "首页" tab nor the "动态" tab may be found, while "消息"
            // still is.
            assertEquals(null, driver.find("首页"))
            assertEquals(null, driver.find("动态"))
            assertTrue(driver.find("消息") != null)
        } finally {
            driver.backend.store().config.addProperty("showMoment", true)
            driver.backend.store().config.addProperty("hiddenIndex", false)
        }
    }
}
