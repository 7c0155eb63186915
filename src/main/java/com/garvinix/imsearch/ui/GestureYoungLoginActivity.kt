/*
 * Guards the app with a youth-mode gesture check. initView leaves at once when no youth gesture
 * password is stored; otherwise it shows the avatar and mounts a GestureContentView with this
 * activity as its listener. A correct gesture clears the stored youth password, sends a local
 * YOUNG_VERIFY_SUCCESS broadcast and closes the screen. Wrong gestures are counted in errorTimes.
 * From the fifth failure on, the server logoutFromGes call runs, then the IM SDK logout, and only
 * after both succeed is the session torn down and UVerifyLoginActivity started.
 */
package com.garvinix.imsearch.ui

import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.animation.AnimationUtils
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils.subscribeOnIoObserveOnMain
import com.garvinix.imsearch.api.RxUtils.withLoading
import com.garvinix.imsearch.databinding.GestureLockBinding2
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.exception.ApiException
import com.garvinix.imsearch.exception.BusinessException
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.parent.startActivity
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.image.ImageLoader
import com.garvinix.imsearch.widget.gesture.GestureContentView
import com.garvinix.imsearch.widget.gesture.GestureDrawLine
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber

/**
 * @desc 手势验证页
 */
class GestureYoungLoginActivity : BindingActivity<GestureLockBinding2>(R.layout.activity_gesture_young),
    GestureDrawLine.GestureListener {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GestureYoungLoginActivity::class.java))
        }
    }

    /**
     * Number of earlier rejected gestures. onGestureError reads it before incrementing, so the
     * current failure is not yet counted in the messages or the server call.
     */
    @Volatile
    private var errorTimes = 0

    private lateinit var gestureView: GestureContentView

    /**
     * Wraps the IM SDK's callback logout in an Observable: success emits true and completes, while
     * failure emits a BusinessException. The doOnNext side effects therefore run only after a
     * successful IM logout.
     */
    private fun logout(): Observable<Boolean> {
        return Observable.create<Boolean> { emitter ->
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
        }.doOnNext { result ->
            if (result) {
                XQuApplication.finishAllActivity()
                UserEntity.logout()
                startActivity(UVerifyLoginActivity::class.java)
            }
        }
    }

    override fun initView() {
        // The youth password decides first. When it is empty, the regular gesture password
        // decides: if that is also empty, HomeActivity opens with CLEAR_TOP; otherwise
        // GestureLoginActivity takes over. Both branches finish and return, so gestureView is
        // never built without a youth password.
        var gesturePwd = PrefsManager.getInstance().gesturePwdYoung
        if (gesturePwd.isNullOrEmpty()) {
            gesturePwd = PrefsManager.getInstance().gesturePwd
            if (gesturePwd.isNullOrEmpty()) {
                val mainIntent = Intent(this, HomeActivity::class.java)
                mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(mainIntent)
            } else {
                GestureLoginActivity.launch(this)
            }
            finish()
            return
        }
        val image = UserEntity.instance.avatar_url
        ImageLoader.loadImage(
            this, image, binding.ivUserHeader, R.drawable.def_avatar_round_8,
            R.drawable.ic_def_image_error, isCircleCrop = true
        )
        //设置手势解锁显示到哪个布局里面
        gestureView = GestureContentView(this, true,
            PrefsManager.getInstance().gesturePwdYoung, this)
        gestureView.setParentView(binding.container)
    }

    /**
     * 手势绘制完成，输入密码正确时调用此回调
     */
    override fun onUnlockSuccess() {
        // Clearing the youth password here means a later visit falls into initView's
        // empty-password branch and leaves right away.
        gestureView.clearDrawState(0L)
        PrefsManager.getInstance().gesturePwdYoung = ""
        ToastUtils.showToast("青少年模式已关闭")
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.garvinix.imsearch.YOUNG_VERIFY_SUCCESS"))
        finish()
    }

    // 验证期间禁止返回
    override fun onBackPressed() {

    }

    /**
     * 手势绘制正确, 但与之前存的密码不一致时, 调用此回调
     */
    override fun onGestureError() {
        // Trace: the first four failures (errorTimes 0 to 3) only show a message. On the fifth,
        // errorTimes is 4, so this condition holds and logoutFromGes receives 4. The message code
        // below still runs in that case.
        if (4 - errorTimes <= 0) {
            Api.Companion.api.logoutFromGes(errorTimes)
                .subscribeOnIoObserveOnMain()
                .withLoading(this)
                .flatMap {
                    // A non-ok server reply throws, which skips the IM logout and ends in the
                    // error consumer's toast.
                    if (!it.isOk) {
                        throw ApiException("0", "退出登录失败")
                    }
                    logout()
                }.to(
                    // The chain is disposed when this activity is destroyed.
                    AutoDispose.autoDisposable<Boolean>(
                        AndroidLifecycleScopeProvider.from(
                            this, Lifecycle.Event.ON_DESTROY
                        )
                    )
                )
                .subscribe({ result -> ignoreResult(result) }, { e ->
                    Timber.e(e)
                    ToastUtils.showToast("退出登录失败")
                })
        }
        // The fourth failure (errorTimes 3) shows the last-chance warning. Earlier failures show 4
        // minus errorTimes remaining, for example 4 on the first.
        val text = if (4 - errorTimes == 1) "<font color='#e1b0b1'>最后一次机会！输入错误将限制今日登录</font>"
        else
            "<font color='#e1b0b1'>密码错误，还可输入" + (4 - errorTimes) + "次</font>"
        errorTimes++
        binding.messageText.text = Html.fromHtml(text)
        /*解锁错误重置手势密码并提示重绘*/
        gestureView.clearDrawState(1000L)
        //左右移动动画
        val shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake)
        binding.messageText.startAnimation(shakeAnimation)
    }

    override fun onGestureDrawn(inputPasswd: String?) {

    }

    /**
     * The result needs no handling because the navigation already happens in logout's doOnNext.
     */
    private fun ignoreResult(result: Boolean?) {

    }
}
