/*
 * Walks the basic-profile screen through its checks in order: with nothing filled in, onNext asks
 * for an avatar, then a name, then a birthday, each refusal shown as a toast. The user is signed
 * in directly through the backend store after prefs are cleared and allowProtocol is set. The
 * picked photo goes straight to onImagesPicked. Once all three are given, the screen finishes and
 * opens Home, and the store's user holds the name, the birthday with 00:00:00 appended, and an
 * avatar URL under the backend's /files/ path that serves the photo's bytes.
 */
package com.garvinix.imsearch.ui

import android.content.Intent
import com.garvinix.imsearch.AppDriver
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.UserEntity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileTest {


    @Test
    fun basicProfileNeedsAvatarNameAndBirthdayThenGoesHome() {
        PrefsManager.clearAll()
        PrefsManager.allowProtocol = true
        val driver = AppDriver()
        val store = driver.backend.store()
        val user = store.userByPhone("13600000001").apply { addProperty("gender", 2) }
        PrefsManager.sessionKey = store.login(user)["session_key"].asString
        UserEntity.instance = Gson().fromJson(user, UserEntity::class.java)

        val screen = driver.launch(Intent(driver.app, PerfectUserInfoActivity::class.java)) as PerfectUserInfoActivity
        screen.onNext(screen.binding.root)
        assertEquals("请上传头像", driver.toast())

        val photo = driver.picture("me.png")
        screen.onImagesPicked(listOf(photo.path))
        screen.onNext(screen.binding.root)
        assertEquals("请填写昵称", driver.toast())

        screen.binding.etName.setText("小雨")
        screen.onNext(screen.binding.root)
        assertEquals("请填写生日", driver.toast())

        screen.binding.tvBirthday.text = "1999-05-06"
        screen.onNext(screen.binding.root)
        driver.waitFor("Home") { screen.isFinishing }
        assertEquals(HomeActivity::class.java.name, driver.nextScreen())
        assertEquals("小雨", user["username"].asString)
        assertEquals("1999-05-06 00:00:00", user["birthday"].asString)
        // the avatar went to the bucket, and its URL serves it
        val avatar = user["avatar_url"].asString
        assertTrue(avatar.startsWith(driver.backend.url() + "/files/"))
        assertEquals(photo.length().toInt(), java.net.URL(avatar).readBytes().size)
        assertEquals(user["avatar_url"].asString, UserEntity.instance.avatar_url)
    }
}
