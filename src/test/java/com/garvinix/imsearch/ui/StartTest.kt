/*
 * Robolectric tests of the first launch, with the driver built with agreed = false so that the
 * splash asks for agreement. Accepting sets the protocol flag, loads the city and system config
 * into the local database, and leads to the login screen. Declining and then exiting leaves the
 * flag off and finishes the splash without starting another screen. Each test gets a new driver in
 * @Before and closes it in @After.
 */
package com.garvinix.imsearch.ui

import com.garvinix.imsearch.AppDriver
import com.garvinix.imsearch.db.MainDbManager
import com.garvinix.imsearch.db.PrefsManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var driver: AppDriver

    @Before
    fun firstStart() {
        driver = AppDriver(agreed = false)
    }

    @After
    fun stop() = driver.close()

    @Test
    fun agreeingLoadsTheConfigAndMovesOnFromTheSplash() {
        assertTrue(driver.launch() is SplashActivity)
        driver.tap("同意并接受")
        assertTrue(PrefsManager.allowProtocol)
        driver.waitFor("the login screen") { driver.next() is UVerifyLoginActivity }
        assertEquals("上海市", MainDbManager.session.cityDao.load("310100").cityName)
        assertTrue(MainDbManager.session.sysConfigDao.load("HOT_CITY").value.contains("310100"))
        assertTrue(PrefsManager.showMoment)
        // the device activation carries the device's ids once the agreement is given
        driver.waitFor("the device activation") {
            driver.backend.store().devices.values.any { it["android_id"]?.asString == "5f2b9c1e8a7d4e36" }
        }
    }

    @Test
    fun decliningKeepsTheAppFromGoingOn() {
        driver.launch()
        driver.tap("暂不同意")
        driver.tap("退出应用")
        // Idles 2500 ms so that any delayed move past the splash would already have happened
        // before the test asserts there is no next screen.
        driver.idle(2500)
        assertFalse(PrefsManager.allowProtocol)
        assertNull(driver.next())
        assertTrue(driver.current!!.isFinishing)
    }
}
