/*
 * Shows the signed-in user's phone number and WeChat field, and offers account cancellation. A
 * confirm dialog first submits a feedback request. Only if the server reports success does the
 * chain go on to log out of the IM SDK. A successful IM logout closes all activities, clears the
 * local user and opens the login screen. The chain runs IO work with results on the main thread,
 * shows a loading indicator and is disposed on destroy. Any failure is logged and shown as a
 * toast.
 */
package com.garvinix.imsearch.ui

import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils.subscribeOnIoObserveOnMain
import com.garvinix.imsearch.api.RxUtils.withLoading
import com.garvinix.imsearch.databinding.AccountBinding
import com.garvinix.imsearch.entity.RequestFeedBack
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.exception.ApiException
import com.garvinix.imsearch.exception.BusinessException
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.parent.startActivity
import com.garvinix.imsearch.util.DialogHelper
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.util.setDebouncedClickListener
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import timber.log.Timber

class MyAccountActivity : BindingActivity<AccountBinding>(R.layout.activity_my_account, "我的账号") {
    

    companion object {
        /**
         * Adapts the callback-based IM logout to the emitter. Success emits true and then
         * completes. Any error code becomes a BusinessException with code 1, whose message the
         * subscriber's toast shows.
         */
        private fun logoutIm(emitter: ObservableEmitter<Boolean>) {
            V2TIMManager.getInstance().logout(object : V2TIMCallback {
                override fun onSuccess() {
                    Timber.i("IM退出登录成功")
                    emitter.onNext(true)
                    emitter.onComplete()
                }

                override fun onError(code: Int, desc: String?) {
                    emitter.onError(BusinessException(1, "退出登录失败"))
                }
            })
        }

        /**
         * Acts only on true. It finishes every activity, clears the stored user, then starts the
         * login screen from the activity passed in.
         */
        private fun onLogoutResult(activity: MyAccountActivity, ok: Boolean) {
            if (ok) {
                XQuApplication.finishAllActivity()
                UserEntity.logout()
                activity.startActivity(UVerifyLoginActivity::class.java)
            }
        }
    }

    /**
     * Cold observable, so the IM logout starts only when flatMap subscribes to it. Because it uses
     * doOnNext, the app is reset before the subscriber's success toast runs.
     */
    private fun logout(): Observable<Boolean> {
        return Observable.create { emitter -> logoutIm(emitter) }
            .doOnNext { ok ->
                onLogoutResult(this, ok)
            }
    }

    override fun initView() {

        val userEntity = UserEntity.instance

        binding.tvPhoneNumber.text = userEntity.phone_number
        val wx = userEntity.wx
        // A null or empty WeChat value shows the placeholder text instead.
        if (wx.isNullOrEmpty()) {
            binding.tvWechat.text = "未设置"
        } else {
            binding.tvWechat.text = UserEntity.instance.wx
        }

        // 注销按钮
        binding.btnUnregister.setDebouncedClickListener {
            DialogHelper.showHtmlDialog(
                this,
                "提示",
                getString(R.string.unregister_tip),
                "取消",
                "确定"
            ) { dialog, _ ->
                Api.Companion.api.feedback(
                    RequestFeedBack(
                        report_type = "1", desc = "注销账号"
                    )
                )
                    .subscribeOnIoObserveOnMain()
                    .withLoading(this)
                    .flatMap { result ->
                        if (!result.isOk) {
                            // Throwing inside flatMap sends a non-ok response to the error
                            // consumer and skips the IM logout entirely.
                            throw ApiException("0", "注销失败")
                        } else {
                            logout()
                        }
                    }
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe({
                        // Toasts only for a true result, which reaches here after the logout side
                        // effects have already run.
                        if (it) {
                            ToastUtils.showToast("提交注销成功")
                        }
                    }, { e ->
                        Timber.e(e)
                        // A BusinessException shows its own message, so an IM logout failure shows
                        // "退出登录失败". Every other error gets the generic text.
                        ToastUtils.showToast((e as? BusinessException)?.message ?: "注销失败")
                    })

            }
        }
    }

}
