/*
 * Checks two storage layers under Robolectric. The preference store keeps a signed-in user's
 * session and profile fields until clearAll resets them. The city and system-config tables replace
 * a row that shares its key instead of adding a second one. initMainDb must run before the
 * session's DAOs are read.
 */
package com.garvinix.imsearch.db

import androidx.test.core.app.ApplicationProvider
import com.garvinix.imsearch.entity.City
import com.garvinix.imsearch.entity.SysConfig
import com.garvinix.imsearch.entity.UserEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StorageTest {

    @Test
    fun prefsKeepTheUserUntilLogout() {
        PrefsManager.sessionKey = "s1"
        // saveUser is what fills id, gender and vipLevel here, since the asserts read them back
        // through separate properties; is_contact_block is saved as true so that its reset can be
        // seen after clearAll.
        PrefsManager.saveUser(UserEntity(id = "9", username = "u", gender = 2, vip_level = 1, is_contact_block = true))
        PrefsManager.showMoment = false
        assertEquals("9", PrefsManager.id)
        assertEquals(2, PrefsManager.gender)
        assertEquals(1, PrefsManager.vipLevel)

        // After clearAll the per-user values fall back to their defaults: empty strings, 0 and
        // false, including isContactBlock, which was stored as true.
        PrefsManager.clearAll()
        assertEquals("", PrefsManager.sessionKey)
        assertEquals("", PrefsManager.id)
        assertEquals(0, PrefsManager.vipLevel)
        assertEquals(false, PrefsManager.isContactBlock)
        // not a per-user key: it survives logout
        assertEquals(false, PrefsManager.showMoment)
    }

    @Test
    fun cityAndConfigTablesKeepWhatIsStored() {
        MainDbManager.initMainDb(ApplicationProvider.getApplicationContext())
        val cities = MainDbManager.session.cityDao
        cities.insertOrReplaceInTx(listOf(City("310100", "上海", "shang hai"), City("110100", "北京", "bei jing")))
        // Re-inserts code 310100 under a new name: replace keeps two rows, and the later name
        // wins.
        cities.insertOrReplaceInTx(listOf(City("310100", "上海市", "shang hai shi")))
        val all = cities.loadAll().associateBy { it.cityCode }
        assertEquals(2, all.size)
        assertEquals("上海市", all["310100"]!!.cityName)

        val configs = MainDbManager.session.sysConfigDao
        configs.insertOrReplace(SysConfig("HOT_CITY", "[\"310100\"]"))
        // The same key is written twice: the table stays at one row, holding the later value.
        configs.insertOrReplace(SysConfig("HOT_CITY", "[\"110100\"]"))
        assertEquals("[\"110100\"]", configs.load("HOT_CITY").value)
        assertTrue(configs.loadAll().size == 1)
    }
}
