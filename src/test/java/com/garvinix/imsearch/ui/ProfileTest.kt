package com.garvinix.imsearch.ui

import android.content.Intent
import android.graphics.Bitmap
import android.widget.TextView
import com.garvinix.imsearch.AppDriver
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.UserEntity
import com.google.gson.Gson
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private fun toast() = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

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
        assertEquals("请上传头像", toast())

        val photo = File(driver.app.cacheDir, "me.png")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        screen.onImagesPicked(listOf(photo.path))
        screen.onNext(screen.binding.root)
        assertEquals("请填写昵称", toast())

        screen.binding.etName.setText("小雨")
        screen.onNext(screen.binding.root)
        assertEquals("请填写生日", toast())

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
