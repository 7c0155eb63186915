/*
 * Locks the app behind the stored gesture password. If none is saved, it forwards to HomeActivity;
 * otherwise it shows a GestureContentView that checks drawings against the saved pattern. A
 * correct gesture closes the screen through onGesturePassed. Each wrong one goes to
 * onGestureError, which counts attempts and, once they run out, asks the server to log out, signs
 * out of the IM SDK, clears the user and restarts at the login screen. Back presses are swallowed
 * so the lock cannot be skipped.
 */
package com.garvinix.imsearch.ui

import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.animation.AnimationUtils
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.ObservableSubscribeProxy
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.databinding.GestureLockBaseBinding
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.exception.ApiException
import com.garvinix.imsearch.exception.BusinessException
import com.garvinix.imsearch.image.ImageLoader
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.parent.startActivity
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.widget.gesture.GestureContentView
import com.garvinix.imsearch.widget.gesture.GestureDrawLine
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber

class GestureLoginActivity :
    BindingActivity<GestureLockBaseBinding>(R.layout.activity_gesture_login),
    GestureDrawLine.GestureListener {
    /**
     * Grows from 0 up to a cap of 4; the number of tries shown to the user is 4 minus this value.
     */
    private var errorCount = 0//错误次数
    private lateinit var gestureView: GestureContentView
    
    companion object Launcher {
        fun launch(context: Context) {
            context.startActivity(Intent(context, GestureLoginActivity::class.java))
        }
    }
    
    override fun initView() {
        //判断是否设置过手势密码
        if (PrefsManager.getInstance().gesturePwd.isNullOrEmpty()) {
            // With no saved gesture there is nothing to check, so the lock is bypassed. The return
            // below keeps gestureView from being built with an empty pattern.
            startActivity(
                Intent(this@GestureLoginActivity, HomeActivity::class.java)
                         .also {
                             it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                         })
            this@GestureLoginActivity.finish()
            return
        }
        //头像
        ImageLoader.loadImage(
            context = this,
            url = UserEntity.instance.avatar_url,
            imageView = binding.ivUserHeader,
            placeholderResId = R.drawable.def_avatar_round,
            errorResId = R.drawable.def_avatar_round,
            isCircleCrop = true
        )
        // Passing true together with the saved pattern puts the view in checking mode. This
        // activity reacts in onGestureError and onGesturePassed, while onGestureFinished is left
        // empty.
        gestureView = GestureContentView(this, true, PrefsManager.getInstance().gesturePwd, this)
        gestureView.setParentView(binding.gestureContainer)
    }

    //退出IM，成功后清空登录状态并回到登录页
    private fun logout(): Observable<Boolean> {
        // Wraps the IM SDK's callback-based logout in an Observable that emits true and completes.
        // On failure it emits a BusinessException, which ends up in the subscriber's error handler
        // and its failure toast.
        return Observable.create<Boolean> {
            V2TIMManager.getInstance().logout(object : V2TIMCallback {
                override fun onSuccess() {
                    Timber.i("IM退出登录成功")
                    it.onNext(true)
                    it.onComplete()
                }

                override fun onError(code: Int, desc: String?) {
                    it.onError(BusinessException(1, "退出登录失败"))
                }
            })
        }.doOnNext {
            // Local teardown runs only after the IM logout succeeds. All activities are finished
            // first, then the user is cleared and the login screen is opened.
            if (it) {
                XQuApplication.finishAllActivity()
                UserEntity.logout()
                startActivity(UVerifyLoginActivity::class.java)
            }
        }
    }
    
    override fun onGestureFinished(gesture: String?) {
    }
    
    override fun onGestureError() {
        // Trace with errorCount starting at 0: wrong gestures one to four show 4, 3, 2 and then
        // the last-chance text, raising errorCount to 4. The fifth wrong gesture and every later
        // one finds 4 - 4 == 0 and starts the logout chain.
        if (4 - errorCount == 0) {
            //错误次数用尽，调用退出登录接口
            val observable = with(RxUtils) {
                // The server logout must report isOk before flatMap moves on to the IM logout.
                // Otherwise the ApiException sends the chain straight to the error handler below.
                Api.Companion.api.logoutFromGes(errorCount)
                    .subscribeOnIoObserveOnMain()
                    .withLoading(this@GestureLoginActivity)
                    .flatMap {
                        if (!it.isOk) {
                            throw ApiException("0", "退出登录失败")
                        }
                        logout()
                    }
            }
            // Disposed at ON_DESTROY, so a logout still in flight is dropped if the activity is
            // destroyed.
            val proxy: ObservableSubscribeProxy<Boolean> =
                observable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            proxy.subscribe({ }, {
                Timber.e(it)
                ToastUtils.showToast("退出登录失败")
            })
        }
        binding.tvTip.text = Html.fromHtml(
            when (4 - errorCount) {
                1 -> {
                    "<font color='#e1b0b1'>最后一次机会！输入错误将限制今日登录</font>"
                }
                else -> {
                    "<font color='#e1b0b1'>密码错误，还可输入" + (4 - errorCount) + "次</font>"
                }
            }
        )
        // The cap holds the count at 4, so every later error keeps landing on the logout branch.
        if (errorCount < 4) errorCount++
        gestureView.clearDrawLine(1000)
        val animation = AnimationUtils.loadAnimation(this, R.anim.shake)
        binding.tvTip.startAnimation(animation)
    }
    
    override fun onGesturePassed() {
        // A correct gesture just finishes this screen, uncovering whatever activity lies beneath
        // it.
        gestureView.clearDrawLine(0)
        this@GestureLoginActivity.finish()
    }

    override fun onBackPressed() {
        //屏蔽返回键
    }
}
