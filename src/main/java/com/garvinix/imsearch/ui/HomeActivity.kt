package com.garvinix.imsearch.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread
import com.igexin.sdk.PushManager
import com.taobao.sophix.SophixManager
import com.tencent.bugly.library.Bugly
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.databinding.MainBinding
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.entity.event.EventSelectHomeTab
import com.garvinix.imsearch.helper.ImageWatcherUtils
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.parent.BindingFragment
import com.garvinix.imsearch.parent.startActivity
import com.garvinix.imsearch.ui.dialog.GirlVerifyDialog
import com.garvinix.imsearch.ui.dialog.SayHiDialog
import com.garvinix.imsearch.ui.dialog.TipOpenNotificationDialog
import com.garvinix.imsearch.ui.dialog.TipVipCouponDialog
import com.garvinix.imsearch.ui.dialog.TipVipExpireDialog
import com.garvinix.imsearch.ui.dialog.TipsUserDialog
import com.garvinix.imsearch.ui.dialog.YoungDialog
import com.garvinix.imsearch.ui.fragment.HomeFragment
import com.garvinix.imsearch.ui.fragment.MessageFragment
import com.garvinix.imsearch.ui.fragment.MomentFragment
import com.garvinix.imsearch.ui.fragment.PaiziListFragment
import com.garvinix.imsearch.ui.fragment.PersonalFragment
import com.garvinix.imsearch.util.DeviceInfo
import com.garvinix.imsearch.util.DeviceUtils
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.image.ImageLoader
import com.garvinix.imsearch.viewmodel.LocationViewModel
import com.garvinix.imsearch.viewmodel.MessageViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class HomeActivity : BindingActivity<MainBinding>(R.layout.activity_home, null) {
    /**
     * lazy, so the ViewModel is created on first use in initView.
     */
    private val messageViewModel: MessageViewModel by lazy {
        ViewModelProvider(this).get(MessageViewModel::class.java)
    }
    /**
     * The position in this list is the tab index used by navView, eventSelectTab, onPageSelected
     * and the reselect broadcasts (0 to 3).
     */
    private var homeFragments: ArrayList<BindingFragment<*>> = arrayListOf(
        HomeFragment(),
        MomentFragment(),
        MessageFragment(),
        PersonalFragment()
    )
    private var paiziFragments: ArrayList<BindingFragment<*>> = arrayListOf(
        PaiziListFragment.newInstance(0),
        MomentFragment(),
        MessageFragment(),
        PersonalFragment()
    )

    private var homeTabAvailable = true
    private var messageTabPreferred = false

    override fun initView() {
        if (!UserEntity.isLogin()) {
            startActivity(UVerifyLoginActivity::class.java)
            finish()
            return
        }

        // A pending action URL is opened once and then cleared, so a later initView does not open
        // it again.
        if (XQuApplication.pushClientId.isNotEmpty()) {
            val intent = Intent(this, SchemeFilterActivity::class.java)
            intent.putExtra("action_url", XQuApplication.pushClientId)
            startActivity(intent)
            XQuApplication.pushClientId = ""
        }

        messageViewModel.totalUnread.observe(this) { integer ->
            updateBadgeCount(integer)
        }
        messageViewModel.unreadCount2.observe(this) { integer ->
            updatePersonalUnread(integer)
        }

        // Swiping is off, so pages change only through navView or eventSelectTab.
        binding.viewPager.isUserInputEnabled = false
        // With four pages, a limit of 3 keeps every page around once it is created.
        binding.viewPager.offscreenPageLimit = 3

        if (XQuApplication.isAppInReview && "imyingyongbao" == "imhuawei") {
            homeFragments = paiziFragments
            binding.navView.findViewById<ImageView>(R.id.iv_index)!!
                .setImageResource(R.drawable.ic_nav_paizi)
            binding.navView.setCurrent(0)
        }

        // Falls back to the default icon when no avatar URL is stored.
        if (PrefsManager.getInstance().avatarUrl.isEmpty()) {
            Glide.with(this)
                .load(R.drawable.ic_baseline_account_circle_24)
                .circleCrop()
                .into(binding.navView.findViewById<ImageView>(R.id.nav_me)!!)
        } else {
            ImageLoader.loadImage(
                this,
                PrefsManager.getInstance().avatarUrl,
                binding.navView.findViewById<ImageView>(R.id.nav_me)!!,
                R.drawable.ic_baseline_account_circle_24,
                R.drawable.ic_baseline_account_circle_24,
                isCircleCrop = true
            )
        }

        binding.viewPager.adapter = HomeFragmentAdapter(this, homeFragments)
        binding.navView.setOnItemSelectedListener {
            binding.viewPager.setCurrentItem(it, false)
        }

        val subscribe = RxUtils.subscribeOnIoObserveOnMain(
            Api.Companion.api.deviceActive(
                DeviceInfo.getDeviceId(XQuApplication.application),
                com.github.gzuliyujiang.oaid.DeviceIdentifier.getIMEI(XQuApplication.application),
                XQuApplication.androidId,
                DeviceInfo.getMacAddress(),
                XQuApplication.oaid
            )
        )
        subscribe.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                // The flag is set only when isOk(), as in the retry in onPageSelected.
                if (it.isOk) {
                    XQuApplication.isDeviceActiveSent = true
                }
            }

        // Hiding a tab does not remove its fragment, so page indices stay fixed. With moments
        // hidden and hiddenIndex set, the start page is 2 (messages). With only hiddenIndex set,
        // it is 1.
        homeTabAvailable = PrefsManager.getInstance().showMoment
        messageTabPreferred = PrefsManager.getInstance().hiddenIndex
        if (!homeTabAvailable) {
            binding.navView.hideMomentTab()
            if (messageTabPreferred) {
                binding.navView.hideIndexTab()
                binding.navView.setCurrent(2)
                binding.viewPager.setCurrentItem(2)
            }
        } else if (messageTabPreferred) {
            binding.navView.hideIndexTab()
            binding.navView.setCurrent(1)
            binding.viewPager.setCurrentItem(1)
        }

        // Reselecting tab 0 to 2 asks that page to refresh. Tab 3 does nothing.
        binding.navView.setOnItemReselectedListener {
            when (it) {
                0 -> {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.garvinix.imsearch.HOME_LIST_REFRESH"))
                }
                1 -> {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.garvinix.imsearch.MOMENT_LIST_REFRESH"))
                }
                2 -> {
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(Intent("com.garvinix.imsearch.CONVERSATION_LIST_REFRESH"))
                }
            }
        }

        // 定时提示开启通知，每天最多一次
        Observable.interval(8, 10, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
            .takeWhile {
                // takeWhile completes the stream, so the reminder stops for good once the app
                // leaves the foreground. It does not resume when the app comes back.
                XQuApplication.isForeground
            }
            .filter {
                // The reminder only runs while notifications are disabled.
                !DeviceUtils.isNotificationEnabled(this)
            }
            .filter {
                XQuApplication.isForeground && XQuApplication.currentActivity?.get() is HomeActivity
            }
            .filter {
                !XQuApplication.isDialogVisible
            }
            .filter {
                // The dialog is shown at most once per day. An empty stored date means it was
                // never shown. Any date other than today's allows it again.
                val lastVisitDate = PrefsManager.getInstance().todayDateDialog
                val todayDate = DeviceUtils.currentDate()
                TextUtils.isEmpty(lastVisitDate) or !TextUtils.equals(lastVisitDate, todayDate)
            }
            .filter {
                // The reminder is never stacked on the cert dialog. The cert poll makes the same
                // check against "notify-dialog".
                supportFragmentManager.findFragmentByTag("cert-dialog").let { f ->
                    f == null || !f.isAdded
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                Timber.d("定时检查弹窗开启状态====>>>>>cert_level=${DeviceUtils.isNotificationEnabled(this)}")
                // If the state is already saved, this tick is skipped and the next one comes 10 s
                // later.
                if (!supportFragmentManager.isStateSaved) {
                    val fragment = supportFragmentManager.findFragmentByTag("notify-dialog")
                    if (fragment == null || !fragment.isAdded) {
                        TipOpenNotificationDialog.newInstance()
                            .show(supportFragmentManager, "notify-dialog")
                    }
                }
            }, {
                Timber.e(it)
            })

        // 定时检查未认证女生的认证状态
        Observable.interval(20, 20, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .filter {
                XQuApplication.isForeground && XQuApplication.currentActivity?.get() is HomeActivity
            }
            .filter {
                !XQuApplication.isDialogVisible
            }
            .filter {
                (UserEntity.instance.gender == 2) && (UserEntity.instance.cert_level == 0)
            }
            .flatMap {
                // Every 20 s tick sends a request while the user is female and uncertified.
                Api.Companion.api.getCertFeedBack().onErrorResumeNext { Observable.empty() }
            }
            .filter {
                // The profile is only refreshed when the feedback has entries.
                it.isOk && it.data.isNotEmpty()
            }
            .flatMap {
                Api.Companion.api.myInfo().onErrorResumeNext { Observable.empty() }
            }
            .doOnNext {
                // Replaces the global user, so later ticks see the new cert_level. Once it is no
                // longer 0, the gender/cert filter stops further requests.
                UserEntity.instance = it.data.me
            }
            .filter {
                !UserEntity.instance.isCert
            }
            .filter {
                supportFragmentManager.findFragmentByTag("notify-dialog")?.let {
                    !(it.isAdded)
                } ?: true
            }
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                Timber.d("定时检查认证状态====>>>>>cert_level=${UserEntity.instance.cert_level}")
                // A skipped tick is retried 20 s later.
                if (supportFragmentManager.isStateSaved) {
                    return@subscribe
                }

                val fragment = supportFragmentManager.findFragmentByTag("cert-dialog")
                if (fragment == null || !fragment.isAdded) {
                    GirlVerifyDialog.newInstance().show(supportFragmentManager, "cert-dialog")
                }
            }

        // The push client id is synced only when the push SDK has one.
        if (PushManager.getInstance().getClientid(this) != null) {
            Api.Companion.api.syncGetuiCid(
                PushManager.getInstance().getClientid(this) ?: ""
            ).let { subscribe ->
                RxUtils.subscribeOnIoObserveOnMain(subscribe)
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe {
                    }
            }
        }

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Page 3 (PersonalFragment) does not poll for notices.
                if (position != 3) {
                    fetchNotifications()
                }
                if (position == 1) {
                    LocalBroadcastManager.getInstance(this@HomeActivity)
                        .sendBroadcast(Intent("com.garvinix.imsearch.BANNER_REFRESH"))
                }
                // The device-active report is sent again on each page change until one report
                // succeeds.
                if (!XQuApplication.isDeviceActiveSent) {
                    RxUtils.subscribeOnIoObserveOnMain(
                        Api.Companion.api.deviceActive(
                            DeviceInfo.getDeviceId(XQuApplication.application),
                            com.github.gzuliyujiang.oaid.DeviceIdentifier.getIMEI(XQuApplication.application),
                            XQuApplication.androidId,
                            DeviceInfo.getMacAddress(),
                            XQuApplication.oaid
                        )
                    ).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@HomeActivity, Lifecycle.Event.ON_DESTROY)))
                        .subscribe {
                            if (it.isOk) {
                                XQuApplication.isDeviceActiveSent = true
                            }
                        }
                }
            }
        })

        // Shown on every initView call until showedYoung is true.
        if (!PrefsManager.getInstance().showedYoung) {
            YoungDialog.newInstance().show(supportFragmentManager, "show-young")
        }

        // Tags crash reports with the current user id.
        Bugly.updateUserId(this, "imyingyongbao-${UserEntity.instance.userId()}")
    }

    private fun fetchNotifications() {
        val now = System.currentTimeMillis()
        // Skips the request if one is already in flight, or if the last response came in less than
        // 3000 ms ago. For example, lastDialogTime 10000 and now 12500 gives 2500, so nothing is
        // sent. Both fields live on XQuApplication, so every caller shares this limit.
        val needCheck = now - XQuApplication.lastDialogTime >= 3000 && !XQuApplication.isDialogPending
        if (!needCheck) return
        // Set before the request, so that onResume and onPageSelected firing close together send
        // only one request.
        XQuApplication.isDialogPending = true

        RxUtils.subscribeOnIoObserveOnMain(Api.Companion.api.notifyV2())
            .doFinally { XQuApplication.isDialogPending = false }
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ result ->
                XQuApplication.isDialogPending = false
                // The 3000 ms window counts from when the response arrives, not from when the
                // request was sent.
                XQuApplication.lastDialogTime = System.currentTimeMillis()

                if (result.isOk) {
                    val data = result.data
                    if (data.type == 2 && data.notify?.users != null) {
                        // Showing a DialogFragment after the state is saved throws, so this notice
                        // is dropped, not queued.
                        if (supportFragmentManager.isStateSaved) return@subscribe
                        // Checked again on the main thread, because another dialog may have opened
                        // while the request ran.
                        if (XQuApplication.isDialogPending || XQuApplication.isDialogVisible) {
                            return@subscribe
                        }

                        if (PrefsManager.getInstance().isNewMan) {
                            val json = Gson().toJson(data.notify)
                            SplashNewManActivity.start(this, json)
                        } else {
                            SayHiDialog.newInstance(data.notify).show(supportFragmentManager, "say-hi-dialog")
                        }
                    } else if (data.type == 1) {
                        if (data.notify != null && !XQuApplication.isDialogVisible) {
                            // A null or empty notification_type counts as NORMAL. Any type not
                            // listed here shows nothing.
                            if (data.notify.notification_type.isNullOrEmpty() || data.notify.notification_type == "NORMAL") {
                                XQuApplication.showNotifyIfNeeded(
                                    data.notify,
                                    dialog = { TipsUserDialog.newInstance(it) }
                                )
                            } else if (data.notify.notification_type == "VIP_EXPIRE") {
                                XQuApplication.showNotifyIfNeeded(
                                    data.notify,
                                    dialog = { TipVipExpireDialog.newInstance(it) }
                                )
                            } else if (data.notify.notification_type == "VIP_COUPON") {
                                XQuApplication.showNotifyIfNeeded(
                                    data.notify,
                                    dialog = { TipVipCouponDialog.newInstance(it) }
                                )
                            }
                        }
                    }
                    // lastVisit and interactionUnreadCount are forwarded whatever the type is, and
                    // even if a dialog was skipped.
                    if (data.lastVisit != null) {
                        LocalBroadcastManager.getInstance(this)
                            .sendBroadcast(Intent("com.garvinix.imsearch.CONVERSATION_VISIT_REFRESH").putExtra("lastVisit",
                                data.lastVisit
                            ))
                    }
                    if (data.interactionUnreadCount != null) {
                        messageViewModel.unreadSayHi.postValue(data.interactionUnreadCount)
                    }
                }
            }, {
                Timber.e(it)
            })
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun eventSelectTab(event: EventSelectHomeTab) {
        // If selection fails, the exception is logged and the tab stays as it was.
        try {
            binding.viewPager.setCurrentItem(event.tabIndex)
            binding.navView.selectTab(event.tabIndex)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var firstOnBackPressTime = System.currentTimeMillis()
    override fun onBackPressed() {
        val current = System.currentTimeMillis()
        // The activity only exits when back is pressed twice within 500 ms. The first press shows
        // the toast and restarts the window. firstOnBackPressTime starts at construction, so a
        // press within 500 ms of creation exits at once.
        if (current - firstOnBackPressTime < 500L) {
            super.onBackPressed()
        } else {
            val imageWatcher = ImageWatcherUtils.imageWatcher
            if (imageWatcher != null) {
                if (imageWatcher.handleBackPressed()) return
            }
            ToastUtils.showToast("双击退出")
            firstOnBackPressTime = System.currentTimeMillis()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the page stored by onSaveInstanceState under "current". 0 is already the default
        // page, so only other pages are reapplied.
        val current = savedInstanceState?.getInt("current") ?: 0
        if (current != 0) {
            binding.viewPager.setCurrentItem(current)
            binding.navView.setCurrent(current)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocationViewModel.clearLocation()
        ImageWatcherUtils.imageWatcher = null
    }

    override fun onResume() {
        super.onResume()
        fetchNotifications()
        // The avatar is loaded again on resume, so changes made on other screens show up.
        if (PrefsManager.getInstance().avatarUrl.isEmpty()) {
            Glide.with(this)
                .load(R.drawable.ic_baseline_account_circle_24)
                .circleCrop()
                .into(binding.navView.findViewById<ImageView>(R.id.nav_me)!!)
        } else {
            ImageLoader.loadImage(
                this,
                PrefsManager.getInstance().avatarUrl,
                binding.navView.findViewById<ImageView>(R.id.nav_me)!!,
                R.drawable.ic_baseline_account_circle_24,
                R.drawable.ic_baseline_account_circle_24,
                isCircleCrop = true
            )
        }
        if (PrefsManager.getInstance().isHotfixNeed) {
            try {
                // The flag is cleared before the query, so a query that throws is not retried on
                // every resume.
                PrefsManager.getInstance().isHotfixNeed = false
                SophixManager.getInstance().queryAndLoadNewPatch()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onCreate.
        outState.putInt("current", binding.viewPager.currentItem)
    }

    /**
     * 设置华为桌面角标
     *
     * @param count 角标数字
     */
    fun setLauncherBadge(count: Int) {
        try {
            val pkgName = "com.garvinix.imsearch"
            val badgeArgs = Bundle()
            badgeArgs.putString("package", pkgName)
            badgeArgs.putString("class", "com.garvinix.imsearch.ui.SplashActivity")
            badgeArgs.putInt("badgenumber", count)
            // Failures, such as a launcher without this provider, are ignored.
            contentResolver.call(
                Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge",
                null,
                badgeArgs
            )
        } catch (e: Exception) {
        }
    }

    fun updateBadgeCount(unreadCount: Int) {
        // The launcher badge is set only for these brands. Elsewhere only the in-app badge
        // changes.
        if (Build.BRAND == "HUAWEI" || Build.BRAND == "HONOR") {
            setLauncherBadge(unreadCount)
        }
        binding.navView.setUnReadMessage(unreadCount)
    }

    fun updatePersonalUnread(unreadCount: Int) {
        // Receivers only get whether there are unread items, not the count.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.garvinix.imsearch.ADMIN_UNREAD").putExtra("showUnread", unreadCount > 0))
        binding.navView.setPersonalUnread(unreadCount)
    }

    class HomeFragmentAdapter(
        activity: FragmentActivity,
        private val fragments: ArrayList<out Fragment>
    ) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        /**
         * Returns the exact instances passed in, by position. getItemCount is the list size.
         */
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }

}
