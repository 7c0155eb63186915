/*
 * Login screen that offers either one-tap carrier verification through UMVerifyHelper or entry of
 * a phone number plus SMS code. initView reports device identifiers, wires the protocol checkbox
 * and the login and get-code buttons, and, when the umVerify extra is true, hides the manual input
 * and builds the helper and its auth controller. The token listener then drives the one-tap flow:
 * depending on the result code it shows the auth page, passes the token to the view model, or
 * releases the page and reveals the manual input. The SMS path goes through a captcha activity
 * before requesting a code, then runs a 30-second countdown on the button, and every subscription
 * is disposed on ON_DESTROY.
 */
package com.garvinix.imsearch.ui

import android.content.Context
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import autodispose2.androidx.lifecycle.autoDispose
import com.umeng.analytics.MobclickAgent
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.databinding.LoginBinding
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.helper.RxActivity
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.ui.dialog.LoadingDialog
import com.garvinix.imsearch.util.DeviceInfo
import com.garvinix.imsearch.util.LinkTextHelper
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.verify.AuthController
import com.garvinix.imsearch.verify.BaseAuthController
import com.garvinix.imsearch.viewmodel.LoginViewModel
import timber.log.Timber
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * 登录主界面
 */
class UVerifyLoginActivity : BindingActivity<LoginBinding>(R.layout.activity_login_u_verify) {

    val viewModel: LoginViewModel by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }
    /**
     * Defaults to true, so an intent without the "umVerify" extra starts in one-tap mode.
     */
    private val umVerify: Boolean by lazy { intent.getBooleanExtra("umVerify",true)}

    /**
     * Assigned only in initUMVerify and cleared in onDestroy; every use is guarded by a null
     * check, so callbacks arriving after destruction skip the helper calls.
     */
    var umVerifyHelper: UMVerifyHelper? = null
        private set
    /**
     * Both lateinit fields are assigned only when umVerify is true; mUIConfig is set after
     * initUMVerify returns, and the listener reads it.
     */
    lateinit var mTokenListener: UMTokenResultListener
    lateinit var mUIConfig: AuthController

    override fun onDestroy() {
        super.onDestroy()
        umVerifyHelper = null
    }

    /**
     * Holds the latest countdown so a new get-code tap can cancel it.
     */
    private var countdownDisposable: Disposable? = null

     public override fun initView() {
        setTransparentStatusBar(this)
        // INVISIBLE keeps the input's layout space while hidden; the loading dialog stays up until
        // a token callback dismisses it.
        if (umVerify){
            binding.inputLayout.visibility = View.INVISIBLE
            LoadingDialog.show(this)
        }else{
            // The back button exists only in manual mode.
            binding.ibBack.visibility = View.VISIBLE
            binding.ibBack.setDebouncedClickListener { finish() }
        }
        // Device activation report; its result is ignored, and the request is tied to ON_DESTROY.
        RxUtils.subscribeOnIoObserveOnMain(
            Api.Companion.api.deviceActive(
                DeviceInfo.getDeviceId(XQuApplication.application),
                com.github.gzuliyujiang.oaid.DeviceIdentifier.getIMEI(XQuApplication.application),
                XQuApplication.androidId,
                DeviceInfo.getMacAddress(),
                XQuApplication.oaid
            )
        ).autoDispose(this, Lifecycle.Event.ON_DESTROY).subscribe {
        }
        // LinkMovementMethod is required for the clickable spans added by linkify to respond to
        // taps.
        binding.checkbox.movementMethod = LinkMovementMethod.getInstance()
        binding.checkbox.text = LinkTextHelper.linkify(binding.checkbox.text)
        // Every toggle, including the programmatic one on a successful agreement, is persisted to
        // allowProtocol.
        binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            PrefsManager.getInstance().allowProtocol = isChecked
        }
        binding.btnLogin.setDebouncedClickListener {
            MobclickAgent.onEvent(this, "btn_login_click")
            // Both checks run before the privacy flow; a code of "123" or "12345" is rejected
            // because exactly 4 characters are required.
            if (binding.phoneNum.text.isEmpty()) {
                ToastUtils.showToast("请输入手机号")
                return@setDebouncedClickListener
            }
            if (binding.etCode.text.length != 4) {
                ToastUtils.showToast("请输入正确的验证码")
                return@setDebouncedClickListener
            }
            // When the box is unchecked, checkPrivacyAgreement supplies a boolean; filter drops
            // false, so login runs only after acceptance.
            Observable.just(binding.checkbox.isChecked)
                .flatMap { isChecked ->
                    if (isChecked) Observable.just(true)
                    else viewModel.checkPrivacyAgreement(this)
                }
                // continue only once the protocol has been accepted
                .filter { ok -> ok }
                .autoDispose(this, Lifecycle.Event.ON_DESTROY)
                .subscribe {
                    // Ticking the box here also stores allowProtocol = true through the change
                    // listener.
                    binding.checkbox.isChecked = true
                    viewModel.loginWithPhone(this, binding.phoneNum.text.toString(), binding.etCode.text.toString())
                }
        }
         binding.btnGetCode.setDebouncedClickListener {
             // Cancels any countdown still running before a new send starts.
             countdownDisposable?.dispose()
             sendSmsCode()
         }
        if (umVerify){
            initUMVerify()
            if (umVerifyHelper!= null) {
                umVerifyHelper!!.keepAuthPageLandscapeFullScreen(true)
            }
            // The controller receives the helper even if getInstance returned null.
            mUIConfig = BaseAuthController.get(this, umVerifyHelper)
        }
    }
    private fun initUMVerify(){
        mTokenListener = object : UMTokenResultListener {
            // Dismisses both the activity's dialog and the helper's loading before looking at the
            // code; each code below is compared separately.
            override fun onTokenSuccess(s: String) {
                LoadingDialog.dismissCurrent()
                Timber.e("onTokenSuccess：$s")
                if (null != umVerifyHelper) {
                    umVerifyHelper!!.hideLoginLoading()
                }
                try {
                    val tokenRet = UMTokenRet.fromJson(s)
                    // For "600024" the auth page is shown and a login token is requested with a
                    // 5000 ms timeout; that result returns through this same listener.
                    if ("600024" == tokenRet.code) {
                        mUIConfig.show()
                        if (umVerifyHelper != null) {
                            umVerifyHelper!!.getLoginToken(this@UVerifyLoginActivity, 5000)
                        }
                    }
                    if ("600001" == tokenRet.code) {
                    }
                    // For "600002" one-tap is abandoned: the page closes, the controller is
                    // released and the manual input becomes visible.
                    if ("600002" == tokenRet.code) {
                        if (umVerifyHelper != null) {
                            umVerifyHelper!!.quitLoginPage()
                        }
                        mUIConfig.release()
                        binding.inputLayout.visibility = View.VISIBLE
                    }
                    // For "600000" the token is handed to loginWithUVerify, and then the page is
                    // closed and released.
                    if ("600000" == tokenRet.code) {
                        viewModel.loginWithUVerify(this@UVerifyLoginActivity, tokenRet.token)
                        if (umVerifyHelper != null) {
                            umVerifyHelper!!.quitLoginPage()
                        }
                        mUIConfig.release()
                    }
                } catch (e: Exception) {
                    // A parse failure is only printed, so the screen keeps whatever state it had.
                    e.printStackTrace()
                }
            }

            // Codes "700000" and any other code except "700001" all close the page, release the
            // controller and fall back to manual input.
            override fun onTokenFailed(s: String) {
                LoadingDialog.dismissCurrent()
                Log.e("UVerify====", "获取token失败：$s")
                val tokenRet = UMTokenRet.fromJson(s)
                if (tokenRet.code == "700000") {
                    if (umVerifyHelper != null) {
                        umVerifyHelper!!.quitLoginPage()
                    }
                    mUIConfig.release()
                    binding.inputLayout.visibility = View.VISIBLE
                } else if (tokenRet.code == "700001") {
                }  else {
                    if (umVerifyHelper != null) {
                        umVerifyHelper!!.quitLoginPage()
                    }
                    mUIConfig.release()
                    binding.inputLayout.visibility = View.VISIBLE
                }
            }
        }
        // The listener is registered at creation, so all of the helper's token results arrive in
        // mTokenListener.
        umVerifyHelper = UMVerifyHelper.getInstance(this, mTokenListener)
        if (umVerifyHelper != null) {
            umVerifyHelper!!.setLoggerEnable(false)
        }
        if (umVerifyHelper != null) {
            umVerifyHelper!!.setAuthSDKInfo("YOUR_UMVERIFY_AUTH_SDK_INFO")
        }
        if (umVerifyHelper != null) {
            // The login token is requested only from the listener, never directly here.
            umVerifyHelper!!.checkEnvAvailable(2)
        }
        if (umVerifyHelper != null) {
            // Activity results and auth-page UI clicks are only logged through the companion
            // helpers.
            umVerifyHelper!!.setActivityResultListener { requestCode, resultCode, intent ->
                logActivityResult(
                    requestCode,
                    resultCode,
                    intent
                )
            }
        }
        if (umVerifyHelper != null) {
            umVerifyHelper!!.setUIClickListener { code, context, jsonString -> logUIClick(code, context, jsonString) }
        }
    }
    /**
     * 发送短信验证码
     */
    private fun sendSmsCode() {
        val phone = binding.phoneNum.text.toString()

        // Length must be exactly 11; for example "1380013800", with 10 characters, gets the toast
        // and no captcha.
        if (phone.isEmpty() || phone.length != 11) {
            ToastUtils.showToast("请输入正确的手机号")
            return
        }
        val activity = this
        // Opens CaptchaActivity with a loading indicator; the captcha values come back in
        // result.data.
        RxUtils.withLoading(
            RxActivity.with(this)
                .startActivity(CaptchaActivity::class.java),
            this
        )
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe { result ->
                if (result.isOk) {
                    val randstr = result.data.getStringExtra("randstr")
                    val ticket = result.data.getStringExtra("ticket")

                    // Both captcha values are required, otherwise no code request is sent.
                    if (randstr.isNullOrEmpty() || ticket.isNullOrEmpty()) {
                        ToastUtils.showToast("认证校验失败，请稍后再试")
                        return@subscribe
                    }
                    // Sends the code with country code "86" and the captcha values; the countdown
                    // starts only if the server reports success.
                    RxUtils.withLoading(
                        RxUtils.subscribeOnIoObserveOnMain(Api.Companion.api.sendCode(phone, "86", randstr, ticket)),
                        activity
                    )
                        .autoDispose(activity, Lifecycle.Event.ON_DESTROY)
                        .subscribe { result ->
                            if (result.isOk) {
                                startCountdown()
                                ToastUtils.showToast("已发送验证码")
                            }
                        }
                } else if (result.resultCode == 99) {
                    // A captcha result code of 99 sends the code without captcha values; any other
                    // non-ok result does nothing.
                    RxUtils.withLoading(
                        RxUtils.subscribeOnIoObserveOnMain(Api.Companion.api.sendCode(phone, "86")),
                        activity
                    )
                        .autoDispose(activity, Lifecycle.Event.ON_DESTROY)
                        .subscribe { result ->
                            if (result.isOk) {
                                startCountdown()
                                ToastUtils.showToast("已发送验证码")
                            }
                        }
                }
            }
    }
    /**
     * The button stays disabled until the countdown's final tick re-enables it.
     */
    private fun startCountdown() {
        binding.btnGetCode.isEnabled = false
        // keep the handle so a resend can cancel the running countdown
        countdownDisposable = RxUtils.subscribeOnIoObserveOnMain(Observable.intervalRange(1, 30, 0, 1, TimeUnit.SECONDS))
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe {
                // intervalRange(1, 30, 0, 1s) emits 1 to 30, one per second with no initial delay,
                // so the label reads 29S at first and 0S at the last tick.
                binding.btnGetCode.text = "重新发送（${30 - it}S）"
                // On the last value, 30, the label reverts to plain text and the button becomes
                // usable again.
                if (it == 30L) {
                    binding.btnGetCode.text = "重新发送"
                    binding.btnGetCode.isEnabled = true
                }
            }
    }
    companion object {

        private fun logActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
            // Writes to standard output rather than to Timber or Log.
            println("requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], intent = [" + intent + "]")
        }

        private fun logUIClick(code: String?, context: Context?, jsonString: String?) {
            // Prints every click; for "700002", jsonString is also parsed as a JSON object.
            println("code = [" + code + "], context = [" + context + "], jsonString = [" + jsonString + "]")
            if ("700002" == code) {
                try {
                    JSONObject(jsonString)
                } catch (e: Exception) {
                    val jsonObject = JSONObject()
                }
            }
        }
    }
}
