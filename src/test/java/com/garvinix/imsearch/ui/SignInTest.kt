/*
 * Exercises the login screen in its SMS mode and its one-tap mode against the in-process backend.
 * Before each test a fresh AppDriver is made and UMVerifyHelper is given no device number, so
 * loginScreen lands on the SMS input; tests that want one-tap set a number first. Requesting a
 * code goes through CaptchaActivity: captcha() builds that activity from the intent the login
 * screen started, answers through its JsBridge and hands the result back by hand, since
 * Robolectric routes no results itself. The store's smsCodes map shows whether a code was sent and
 * which code is correct. The driver is closed after each test.
 */
package com.garvinix.imsearch.ui

import android.app.Activity
import android.content.Intent
import com.garvinix.imsearch.AppDriver
import com.garvinix.imsearch.entity.UserEntity
import com.umeng.umverify.UMVerifyHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var driver: AppDriver

    @Before
    fun agreedBefore() {
        driver = AppDriver()
        UMVerifyHelper.setDeviceNumberForThisMachine(null)
    }

    @After
    fun stop() = driver.close()


    /** From the app's start to the login screen, with the SMS input shown. */
    private fun loginScreen(): UVerifyLoginActivity {
        driver.launch()
        var login: Activity? = null
        // driver.next() can return null on a poll where nothing new started, so the last activity
        // seen is kept and tested until it is the login screen.
        driver.waitFor("the login screen") { (driver.next() ?: login).also { login = it } is UVerifyLoginActivity }
        return login as UVerifyLoginActivity
    }

    /** The captcha page hands its answer back as its script bridge does, and the result reaches the caller. */
    private fun captcha(from: Activity, answer: (CaptchaActivity.JsBridge) -> Unit) {
        // The intent the get-code tap started, used both to build the captcha activity and to
        // match the result.
        val intent = shadowOf(driver.app).nextStartedActivity
        val captcha = org.robolectric.Robolectric.buildActivity(CaptchaActivity::class.java, intent).setup().get()
        // The answer is given through a JsBridge instance of the built activity, as its script
        // would call it.
        answer(captcha.JsBridge())
        val result = shadowOf(captcha)
        // A missing result intent is passed on as an empty Intent.
        shadowOf(from).receiveResult(intent, result.resultCode, result.resultIntent ?: Intent())
        driver.idle()
    }

    @Test
    fun smsCodeNeedsElevenDigitsAndTheCaptchaThenStartsTheCountdown() {
        val login = loginScreen()
        driver.waitFor("the SMS input") { login.binding.inputLayout.isShown }
        // Ten digits are refused before any request is made.
        login.binding.phoneNum.setText("1380013800")
        login.binding.btnGetCode.performClick()
        assertEquals("请输入正确的手机号", driver.toast())

        login.binding.phoneNum.setText("13800138000")
        driver.idle(300)
        login.binding.btnGetCode.performClick()
        driver.idle()
        // A captcha answer with both values lets the code request go out.
        captcha(login) { it.getCaptchaData("rand", "ticket") }
        driver.waitFor("the code") { driver.backend.store().smsCodes.containsKey("13800138000") }
        // The button turns into a countdown and stays disabled while it runs.
        driver.waitFor("the countdown") { login.binding.btnGetCode.text.startsWith("重新发送（") }
        assertFalse(login.binding.btnGetCode.isEnabled)
    }

    @Test
    fun smsLoginRefusesBadInputThenLogsInWithTheRightCode() {
        val login = loginScreen()
        driver.waitFor("the SMS input") { login.binding.inputLayout.isShown }
        login.binding.btnLogin.performClick()
        assertEquals("请输入手机号", driver.toast())
        login.binding.phoneNum.setText("13800138001")
        // A three-digit code is refused on the screen before any request is made.
        login.binding.etCode.setText("123")
        driver.idle(300)
        login.binding.btnLogin.performClick()
        assertEquals("请输入正确的验证码", driver.toast())

        // the captcha page's fallback (code 99) sends the code without a ticket
        driver.idle(300)
        login.binding.btnGetCode.performClick()
        driver.idle()
        captcha(login) { it.v1Login() }
        driver.waitFor("the code") { driver.backend.store().smsCodes.containsKey("13800138001") }
        val code = driver.backend.store().smsCodes["13800138001"]!!
        // Picks a code sure to differ from the real one: "1111" when the real code is "0000",
        // otherwise "0000".
        login.binding.etCode.setText(if (code == "0000") "1111" else "0000")
        // The agreement checkbox is ticked so that only the code decides the outcome.
        login.binding.checkbox.isChecked = true
        driver.idle(300)
        login.binding.btnLogin.performClick()
        // a wrong code shows the server's error and keeps the user out
        driver.waitFor("the server's error") { driver.toast() == "验证码错误" }
        assertFalse(UserEntity.isLogin())

        login.binding.etCode.setText(code)
        driver.idle(300)
        login.binding.btnLogin.performClick()
        // A first login leads to the gender screen.
        driver.waitFor("the gender screen") { driver.next() is SexSelectActivity }
        assertTrue(UserEntity.isLogin())
        assertEquals("13800138001", UserEntity.instance.phone_number)
    }

    @Test
    fun oneTapLoginUsesTheDevicesNumber() {
        // With a device number set, the login screen offers one-tap login.
        UMVerifyHelper.setDeviceNumberForThisMachine("13900139000")
        loginScreen()
        driver.tap("本机号码一键登录")
        driver.tap("同意并继续")
        driver.waitFor("the gender screen") { driver.next() is SexSelectActivity }
        assertEquals("13900139000", UserEntity.instance.phone_number)
    }

    @Test
    fun switchingFromOneTapOpensTheSmsLogin() {
        UMVerifyHelper.setDeviceNumberForThisMachine("13900139001")
        loginScreen()
        driver.tap("其他手机号登录")
        val sms = driver.next() as UVerifyLoginActivity
        // The extra defaults to true, so the check passes only if the SMS screen was started with
        // umVerify explicitly false.
        assertFalse(sms.intent.getBooleanExtra("umVerify", true))
        assertTrue(sms.binding.inputLayout.isShown)
        assertTrue(sms.binding.ibBack.isShown)
    }
}
