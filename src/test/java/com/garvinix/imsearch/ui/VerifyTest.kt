package com.garvinix.imsearch.ui

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garvinix.imsearch.AppDriver
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.ui.dialog.RealVerifyDialog
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VerifyTest {
    private lateinit var driver: AppDriver

    @Before
    fun agreedBefore() {
        PrefsManager.clearAll()
        PrefsManager.allowProtocol = true
        XQuApplication.isDialogVisible = false
        XQuApplication.isDialogPending = false
        driver = AppDriver()
        // a phone lets the app use its camera; the face SDK stand-in still finds no face
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA)
    }

    private fun toast() = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    private fun signedIn(phone: String, gender: Int, username: String): JsonObject {
        val store = driver.backend.store()
        val user = store.userByPhone(phone)
        user.addProperty("gender", gender)
        user.addProperty("username", username)
        PrefsManager.sessionKey = store.login(user)["session_key"].asString
        UserEntity.instance = Gson().fromJson(user, UserEntity::class.java)
        return user
    }

    private fun photo(name: String): String = File(driver.app.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.path

    private fun orders(user: JsonObject) =
        synchronized(driver.backend.store()) { driver.backend.store().faceOrders.values.count { it["userId"].asString == user["id"].asString } }

    /** The real-person dialog: starting needs the agreement ticked. */
    private fun agreeAndStart(screen: FragmentActivity) {
        driver.waitFor("the verify dialog") { screen.supportFragmentManager.findFragmentByTag("real-dialog") is RealVerifyDialog }
        driver.idle(400)
        driver.tap("开始认证")
        assertEquals("请先同意协议后操作", toast())
        val dialog = screen.supportFragmentManager.findFragmentByTag("real-dialog") as RealVerifyDialog
        dialog.dialog!!.findViewById<CheckBox>(R.id.cb_agree)!!.isChecked = true
        driver.idle(400)
        driver.tap("开始认证")
    }

    @Test
    fun manCertificationRunsTheFaceStepAndOffersARetry() {
        val me = signedIn("13600001101", 1, "阿正")
        val screen = driver.launch(Intent(driver.app, PerfectManActivity::class.java)) as PerfectManActivity
        // a new avatar first goes to the server
        screen.onImagesPicked(listOf(photo("man.png")))
        driver.tap("下一步")
        agreeAndStart(screen)
        // detectAuth made the face order from the avatar; the face scan verified no face
        driver.waitFor("the failure") { screen.binding.titleView.currentTextColor == Color.RED }
        assertEquals("头像认证失败，请确保头像为本人头像，且清晰无遮挡", screen.binding.titleView.text.toString())
        assertEquals("无法打开相机", toast())
        assertEquals(1, orders(me))
        assertTrue(me["avatar_url"].asString.startsWith(driver.backend.url() + "/files/"))
        assertEquals(me["avatar_url"].asString, PrefsManager.getInstance().avatarUrl)
        assertFalse(screen.isFinishing)
        assertEquals(0, me.get("cert_level")?.asInt ?: 0)

        // next again offers the dialog and a new order, without a second upload
        driver.idle(600)
        driver.tap("下一步")
        agreeAndStart(screen)
        driver.waitFor("a second order") { orders(me) == 2 }
        assertEquals(null, driver.nextScreen())
    }
}
