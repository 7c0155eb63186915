/*
 * Shows the splash screen while the app loads server config, then sends the user to the right
 * screen. initView first checks privacy-agreement consent, then calls loadGlobalConfig. That
 * method runs the global-config and city-config requests together and stores their results. On
 * completion or error it posts loginFlowRunnable on the root view. startLoginFlow signs a
 * logged-in user into IM and then calls navigateNext. navigateNext opens one of gender selection,
 * profile completion, home (plus a gesture lock if one is set) or the login page. onDestroy
 * removes any pending runnable, so the flow cannot start after the activity is destroyed.
 */
package com.garvinix.imsearch.ui

import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.ApiResult
import com.garvinix.imsearch.api.RxUtils.subscribeOnIoObserveOnMain
import com.garvinix.imsearch.databinding.LoadingBinding
import com.garvinix.imsearch.db.MainDbManager
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.GlobalConfigCityEntity
import com.garvinix.imsearch.entity.GlobalConfigEntity
import com.garvinix.imsearch.entity.SysConfig
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.helper.ApkMD5Helper
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.parent.startActivity
import com.garvinix.imsearch.viewmodel.LoginViewModel
import com.github.promeg.pinyinhelper.Pinyin
import timber.log.Timber
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 启动页
 */
class SplashActivity : BindingActivity<LoadingBinding>(R.layout.activity_splash) {

    /**
     * Used as a lower bound in coerceAtLeast, so the delay is the larger of this and the load
     * time. A 500 ms load waits another 2000 ms; a 3500 ms load waits another 3500 ms.
     */
    private val delayMillis = 2000L

    /**
     * Kept in one field so onDestroy can remove the exact instance passed to postDelayed.
     */
    private val loginFlowRunnable = Runnable { startLoginFlow() }

    override fun onDestroy() {
        binding.root.removeCallbacks(loginFlowRunnable)
        super.onDestroy()
    }

    /**
     * 根据本地登录状态, 选择跳转下一个页面;
     */
    private fun startLoginFlow() {
        //登录环信
        XQuApplication.initThirdPartySdks()
        // Only a logged-in user goes through loginIM; otherwise false passes straight through, and
        // navigateNext sends the user to the login page.
        Observable.just(UserEntity.isLogin())
            .flatMap { isLogin -> if (isLogin) XQuApplication.loginIM() else Observable.just(isLogin) }
            .subscribeOnIoObserveOnMain()
            .doOnError {
                // Runs before the subscriber's error callback, which only logs. A logged-in user
                // still navigates on an IM login failure; anyone else just closes the splash.
                if (UserEntity.isLogin()) {
                    navigateNext()
                } else {
                    finish()
                }
            }
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ navigateNext() }, { Timber.e(it) })
    }

    private fun navigateNext() {
        // Stops a late callback from opening a second screen once finish() has been called.
        if (isFinishing) return
        XQuApplication.isDialogPending = false

        if (UserEntity.isLogin()) {
            //从本地读取缓存信息
            if (UserEntity.instance.id.isEmpty()) {
                UserEntity.instance = UserEntity.self()
            }

            // The checks run in order. A user with gender 0 goes to gender selection even if the
            // username is empty. Only a user with both gender and username set reaches home.
            if (UserEntity.instance.gender == 0) {
                startActivity(SexSelectActivity::class.java)
            } else if (UserEntity.instance.username.isEmpty()) {
                startActivity(PerfectUserInfoActivity::class.java)
            } else {
                startActivity(Intent(this, HomeActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                })
                // The young-mode gesture password wins over the normal one. Either lock screen
                // starts after HomeActivity, so it sits above it.
                if (PrefsManager.getInstance().gesturePwdYoung.isNotEmpty()) {
                    YoungPageActivity.start(this)
                } else if (PrefsManager.getInstance().gesturePwd.isNotEmpty()) {
                    GestureLoginActivity.launch(this)
                }
            }


            // Every logged-in branch closes the splash, so back navigation never returns here.
            finish()
        } else {
            //跳转未登录页
            startActivity(UVerifyLoginActivity::class.java)

            finish()
        }
    }

    /**
     * Created lazily on first use, by the consent check in initView or by applyConfig.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }


    private fun loadGlobalConfig() {
        // Clears every notification this app has posted before loading starts.
        NotificationManagerCompat.from(this)
            .cancelAll()
        //开始加载数据
        val startTime = System.currentTimeMillis()
        var endTime = 0L
        with(XQuApplication) {
            // Appends the first five characters of the APK's MD5. If getMD5 returns null, the safe
            // call makes the template insert the text "null".
            appVersion = "1.1.8-${
                ApkMD5Helper.getMD5(application.packageCodePath)?.substring(0, 5)
            }"
        }
        // merge subscribes to both requests at once and emits results in arrival order. onNext
        // tells them apart by the type of their data.
        Observable.merge(Api.Companion.api.getConfig(), Api.Companion.api.getConfigCity())
            .subscribeOnIoObserveOnMain()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : Observer<Any> {
                override fun onComplete() {
                    endTime = System.currentTimeMillis()
                    // Called only after both requests complete, so the runnable is posted once on
                    // success.
                    binding.root.postDelayed(loginFlowRunnable, delayMillis.coerceAtLeast(endTime - startTime))
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(it: Any) {
                    // Items that are not ApiResult, and results that are not ok, are dropped
                    // without notice.
                    if (it is ApiResult<*>) {
                        if (it.isOk) {
                            when {
                                it.data is GlobalConfigEntity -> {
                                    //解析全局配置信息
                                    viewModel.applyConfig(it.data)
                                }
                                it.data is GlobalConfigCityEntity -> {
                                    //保存城市列表到数据库
                                    if (!it.data.city.isNullOrEmpty()) {
                                        // Writes the whole city list in one transaction, replacing
                                        // existing rows with the same key.
                                        MainDbManager.session.cityDao.insertOrReplaceInTx(
                                            it.data.city!!.map { c ->
                                                c.apply {
                                                    // 重庆市 always gets "C"; every other city name goes
                                                    // through Pinyin.toPinyin with a space separator.
                                                    pinyin = if (c.cityName == "重庆市") "C" else Pinyin.toPinyin(c.cityName, " ")
                                                }
                                            }
                                        )
                                    }

                                    if (it.data.hotCity != null) {
                                        MainDbManager.session.sysConfigDao
                                            .insertOrReplaceInTx(
                                                SysConfig().apply {
                                                    key = "HOT_CITY"
                                                    // The hot-city data is stored as its toString() text
                                                    // under the key HOT_CITY.
                                                    value = it.data.hotCity.toString()
                                                }
                                            )
                                    }
                                }
                            }
                        }
                    }
                }

                // An error from either request ends the merge without onComplete. Posting the
                // runnable here keeps a network failure from leaving the user stuck on the splash.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    Timber.e("onError: ${e.message}")

                    endTime = System.currentTimeMillis()
                    binding.root.postDelayed(loginFlowRunnable, delayMillis.coerceAtLeast(endTime - startTime))
                }

            })
    }


    override fun initView() {
        // A second launcher start while the task already exists closes this copy instead of
        // restarting the flow.
        if (!isTaskRoot) {
            //任务栈已存在时从桌面再次启动, 直接关闭
            val intent = intent
            if (intent != null) {
                val action = intent.action
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    finish()
                    return
                }
            }
        }


        if (PrefsManager.getInstance().allowProtocol) {
            // 拉取服务端配置信息
            loadGlobalConfig()
        } else {
            //先展示协议, 同意后再请求配置信息
            viewModel.checkPrivacyAgreement(this)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    // A false result does nothing, so the flow stays stopped on the splash until
                    // consent is given.
                    if (it) {
                        PrefsManager.getInstance().allowProtocol = true
                        loadGlobalConfig()
                    }
                }
        }
    }

}
