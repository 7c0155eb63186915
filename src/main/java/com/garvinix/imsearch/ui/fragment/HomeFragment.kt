/*
 * Hosts the home screen: a ViewPager2 of UserListFragment pages, one per feed type, kept in step
 * with a MagicIndicator tab bar, plus a city label, a location prompt bar, a sign-in entry and a
 * floating button. initView wires the pager, tabs and city label, and registers a local broadcast
 * receiver that onDestroy unregisters. onResume rechecks location permission and sign-in state.
 * The permission answer returns through HomeFragmentCallback to onPermissionResult. Sign-in runs
 * from loadSignIn to showSignInDialog to signIn, and each request is disposed at ON_DESTROY.
 */
package com.garvinix.imsearch.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import autodispose2.androidx.lifecycle.autoDispose
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils.subscribeOnIoObserveOnMain
import com.garvinix.imsearch.databinding.HomeBinding
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.ShareEntity
import com.garvinix.imsearch.entity.SignInActivity
import com.garvinix.imsearch.parent.BindingFragment
import com.garvinix.imsearch.parent.startActivityFromFragment
import com.garvinix.imsearch.ui.CityActivity
import com.garvinix.imsearch.ui.WebActivity
import com.garvinix.imsearch.ui.adapter.PagerTabAdapter
import com.garvinix.imsearch.ui.dialog.SignInDialog
import com.garvinix.imsearch.ui.dialog.SignInSuccessDialog
import com.garvinix.imsearch.ui.dialog.TipOpenPermissionsDialog
import com.garvinix.imsearch.util.DeviceUtils
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.viewmodel.LocationViewModel
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 首页：城市按钮、用户列表标签和签到入口，下面是各个用户列表（UserListFragment）。
 */
class HomeFragment : BindingFragment<HomeBinding>(R.layout.fragment_home) {

    /** Tab titles and the UserListFragment feed type of each tab. */
    private val titles = arrayListOf("推荐", "附近", "VIP", "女神", "新人")
    /**
     * Tab i shows titles[i] over the page built from types[i], and the page count comes from
     * types.size, so the two arrays must stay the same length (five each now).
     */
    private val types = intArrayOf(0, 1, 2, 3, 4)

    /** The location request of onResume is made once per fragment; the bar asks again on tap. */
    private var locationAsked = false

    /** PersonalFragment sends the share link; the floating button then opens it. */
    private val floatViewReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // An intent without a ShareEntity, or with a null or empty link, is ignored, and the
            // button keeps its previous state.
            val entity = intent?.getSerializableExtra("entity") as? ShareEntity ?: return
            val link = entity.link
            if (link.isNullOrEmpty()) return
            binding.floatView.setImageResource(R.mipmap.vip_diamond_icon)
            binding.floatView.visibility = View.VISIBLE
            binding.floatView.setDebouncedClickListener {
                // The tap can arrive after the fragment is detached, and requireContext would then
                // throw, so it is skipped.
                if (isAdded) WebActivity.start(requireContext(), link, "...")
            }
        }
    }

    override fun initView() {
        binding.viewPager.adapter = FeedPagerAdapter(this, types)
        // Pager events are forwarded to the indicator so the tab highlight follows swipes;
        // PagerTabAdapter holds the pager, so tab taps drive it the other way.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                binding.magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                binding.magicIndicator.onPageScrollStateChanged(state)
            }
        })
        val navigator = CommonNavigator(requireContext())
        navigator.adapter = PagerTabAdapter(titles, binding.viewPager).apply {
            // Tapping the selected tab scrolls its list back to the top.
            setClickListener {
                LocalBroadcastManager.getInstance(requireContext())
                    .sendBroadcast(Intent("com.garvinix.imsearch.HOME_LIST_REFRESH"))
            }
        }
        binding.magicIndicator.setNavigator(navigator)

        // 城市：选择后 CityActivity 更新 cityWrapper，各列表随之刷新
        binding.llCity.setDebouncedClickListener {
            startActivityFromFragment(CityActivity::class.java)
        }
        LocationViewModel.cityWrapper.observe(viewLifecycleOwner) { wrapper ->
            val name = wrapper?.city?.cityName
            // A null wrapper, a null city or an empty name all fall back to the fixed label.
            binding.tvSelectCity.text = if (name.isNullOrEmpty()) "城市" else name
        }

        // 开启定位
        binding.openLocationText.setDebouncedClickListener {
            requestLocation()
        }

        // 签到入口，由全局配置 openSignIn 打开
        binding.signInFrame.visibility = if (PrefsManager.getInstance().openSignIn) View.VISIBLE else View.GONE
        // The dot stays hidden until loadSignIn reports that today is not checked in.
        binding.signInDot.visibility = View.GONE
        binding.signInFrame.setDebouncedClickListener {
            loadSignIn(true)
        }

        // Unregistered in onDestroy, so the floating button reacts only while the fragment exists.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(floatViewReceiver, IntentFilter("com.garvinix.imsearch.SHOW_FLOAT_VIEW"))
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume, so granting permission in system settings hides the bar on
        // return.
        val granted = isLocationGranted()
        binding.openLocationText.visibility = if (granted) View.GONE else View.VISIBLE
        // The flag is set before asking. The permission UI pauses the fragment and the next resume
        // must not prompt again if the user denied.
        if (!granted && !locationAsked) {
            locationAsked = true
            requestLocation()
        }
        // The sign-in dialog opens by itself once a day; otherwise only the red dot is updated.
        if (PrefsManager.getInstance().openSignIn) {
            loadSignIn(PrefsManager.getInstance().todayDateSignin != DeviceUtils.currentDate())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(floatViewReceiver)
    }

    /**
     * Either fine or coarse location counts, so a user who grants only approximate location no
     * longer sees the bar.
     */
    private fun isLocationGranted(): Boolean =
        XXPermissions.isGranted(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) ||
                XXPermissions.isGranted(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Asks for location after a tip dialog explains why; the answer comes back through
     * HomeFragmentCallback to onPermissionResult.
     */
    private fun requestLocation() {
        XXPermissions.with(this)
            .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .interceptor(object : IPermissionInterceptor {
                // The system prompt is launched only from the tip dialog's callback, so the
                // rationale is always shown first.
                override fun launchPermissionRequest(activity: Activity, allPermissions: List<String>, callback: OnPermissionCallback?) {
                    val dialog = TipOpenPermissionsDialog.newInstance("缘遇圈需要开启位置权限，以便展示距离你最近的TA")
                    dialog.setCallback {
                        super.launchPermissionRequest(activity, allPermissions, callback)
                    }
                    dialog.show(childFragmentManager, "TipOpenPermissionsDialog")
                }
            })
            .request(HomeFragmentCallback(this))
    }

    /**
     * Granted location hides the bar and locates the user again, so the lists reload for the new
     * city.
     */
    fun onPermissionResult(permissions: List<String>, allGranted: Boolean) {
        // requireActivity would throw once the fragment is detached. Any non-empty permission list
        // proceeds whether or not allGranted is true.
        if (!isAdded || permissions.isEmpty()) return
        binding.openLocationText.visibility = View.GONE
        LocationViewModel.requestGpsLocation(requireActivity())
    }

    /**
     * Reads today's sign-in state: the dot shows while today is not signed in, and showDialog opens
     * the sign-in dialog.
     */
    private fun loadSignIn(showDialog: Boolean) {
        Api.Companion.api.signInDetail()
            .subscribeOnIoObserveOnMain()
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe({ result ->
                if (!result.isOk || !isAdded) return@subscribe
                // Without activity data, neither the dot nor the dialog changes.
                val info = result.data.activity ?: return@subscribe
                binding.signInDot.visibility = if (info.today_is_checked_in) View.GONE else View.VISIBLE
                // Showing after onSaveInstanceState would throw, and the tag lookup stops a second
                // dialog when a resume and a tap overlap.
                if (showDialog && !childFragmentManager.isStateSaved
                    && childFragmentManager.findFragmentByTag("sign-in-dialog") == null
                ) {
                    showSignInDialog(info)
                }
            }, { it.printStackTrace() })
    }

    private fun showSignInDialog(info: SignInActivity) {
        val dialog = SignInDialog.newInstance(info)
        dialog.setOnSignInListener(object : SignInDialog.OnSignInListener {
            override fun onSignIn() {
                signIn()
            }
        })
        // This tag is the one loadSignIn looks up to avoid duplicates.
        dialog.show(childFragmentManager, "sign-in-dialog")
    }

    private fun signIn() {
        Api.Companion.api.signIn()
            .subscribeOnIoObserveOnMain()
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe({ result ->
                if (!result.isOk) {
                    // The server message is shown when present; otherwise a default failure text
                    // is used.
                    ToastUtils.showToast(result.meta.error_message ?: "签到失败")
                    return@subscribe
                }
                // The failure toast above needs no view, so the attachment check applies only to
                // the success path.
                if (!isAdded) return@subscribe
                binding.signInDot.visibility = View.GONE
                // After state is saved, the success dialog is skipped, but the dot is still
                // cleared.
                if (!childFragmentManager.isStateSaved) {
                    SignInSuccessDialog.newInstance(result.data.activity)
                        .show(childFragmentManager, "sign-in-success-dialog")
                }
            }, { it.printStackTrace() })
    }

    /** One UserListFragment per tab, in the order of types. */
    class FeedPagerAdapter(fragment: Fragment, private val types: IntArray) : FragmentStateAdapter(fragment) {
        /**
         * Positions run from 0 to types.size - 1, e.g. five tabs give pages 0 to 4.
         */
        override fun getItemCount(): Int = types.size

        /**
         * Position 1 gives UserListFragment.newInstance(1), the page under the second title.
         */
        override fun createFragment(position: Int): Fragment = UserListFragment.newInstance(types[position])
    }
}
