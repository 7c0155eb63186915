/*
 * Shows a list of users fetched page by page from the Api endpoint chosen by the type argument.
 * Types other than 0 load as soon as initView finishes. Type 0 with no city first asks
 * LocationViewModel for a GPS fix and plays a location animation whose end starts the load. The
 * cityWrapper observer acts only on updates flagged fromIndex: it shows the network-error view,
 * refreshes, or replays the animation when the city code is "0". Each pull-down also requests a
 * GPS fix when allowed, and extractUsers keeps the next_url cursor in keyword for load-more.
 */
package com.garvinix.imsearch.ui.fragment

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.view.animation.CycleInterpolator
import androidx.databinding.ViewDataBinding
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.ApiResult
import com.garvinix.imsearch.entity.CityWrapper
import com.garvinix.imsearch.entity.RequestUserList
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.entity.UserListEntity
import com.garvinix.imsearch.parent.ListFragment
import com.garvinix.imsearch.ui.UserHomeActivity
import com.garvinix.imsearch.ui.adapter.UserListAdapter
import com.garvinix.imsearch.ui.dialog.VipRecommendDialog
import com.garvinix.imsearch.util.NetworkHelper
import com.garvinix.imsearch.viewmodel.LocationViewModel
import com.hjq.permissions.XXPermissions
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.reactivex.rxjava3.core.Observable

class UserListFragment : ListFragment<UserEntity, ViewDataBinding>(), OnItemClickListener {

    /**
     * Read from the bundle written by newInstance. It selects the endpoint, and the value 4
     * enables the recharge prompts.
     */
    val type: Int by lazy {
        requireArguments().getInt("type")
    }

    /**
     * Stores meta.next_url in keyword before returning the users; createObservable sends it as
     * next on the following load.
     */
    private fun extractUsers(it: ApiResult<UserListEntity>): List<UserEntity> {
        keyword = it.meta.next_url
        return it.data.users
    }

    /**
     * Runs on pull-down. The GPS request is made only when the GPS provider is on and either
     * coarse or fine location is granted. The base refresh runs in every case, so the list reloads
     * even without a new fix.
     */
    override fun onBGARefreshLayoutBeginRefreshing(layout: BGARefreshLayout) {
        if (isAdded && activity != null) {
            val locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager

            val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val locationGranted = (XXPermissions.isGranted(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) || XXPermissions.isGranted(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION))

            if (gpsEnabled && locationGranted && activity != null) {
                LocationViewModel.requestGpsLocation(requireActivity(), false)
            }
        }
        super.onBGARefreshLayoutBeginRefreshing(layout)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // For type 4, a user with vip_level 0 and gender 1 sees the recharge dialog and the
        // profile is not opened.
        if (type == 4 && UserEntity.instance.vip_level == 0 && UserEntity.instance.gender == 1) {
            VipRecommendDialog.newInstance(5).show(childFragmentManager, "recharge-dialog")
            return
        }
        val user = adapter.getItem(position) as UserEntity
        if (isAdded) UserHomeActivity.start(requireContext(), user.userId())
    }

    /**
     * Calls landing on this override do nothing. The loads below call super.beginRefreshing() or
     * the refresh layout's own beginRefreshing directly.
     */
    override fun beginRefreshing() {
        // 首次加载由定位回调、定位动画或 initView 触发
    }

    override fun initView() {
        super.initView()
        enableLoadMore(true)
        // Registered here without an isAdded check; onDestroy unregisters the same receiver.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(refreshReceiver, IntentFilter("com.garvinix.imsearch.HOME_LIST_REFRESH"))

        // Also receives the current value when first observed; nulls are dropped before the when.
        LocationViewModel.cityWrapper.observe(viewLifecycleOwner) {
            if (LocationViewModel.cityWrapper.value == null)
                return@observe
            // Branch order matters. An update without fromIndex is ignored before even the network
            // check, and a set trackCity wins over a "0" city code.
            when {
                (it != null && !it.fromIndex) -> {
                    // fromIndex 为 false 时不处理
                }
                NetworkHelper.getNetworkType(XQuApplication.application) == NetworkHelper.NETWORK_NONE -> {     //无网络
                    refreshLayout.setPullDownRefreshEnable(true)
                    adapter.setEmptyView(R.layout.layout_list_net_error_empty)
                }
                LocationViewModel.trackCity.value != null -> {
                    refreshLayout.setPullDownRefreshEnable(true)
                    refreshLayout.beginRefreshing()
                }
                LocationViewModel.cityWrapper.value != null && ("0" == (LocationViewModel.cityWrapper.value as CityWrapper).city?.cityCode) -> {
                    //城市code为 0 时显示loading动画
                    adapter.setEmptyView(R.layout.layout_location_loading)
                    // Five cycles over 3500 ms give one 700 ms bounce of about ±30 px each. The
                    // end action loads through the base beginRefreshing, since this class's
                    // override is empty.
                    adapter.emptyLayout!!.findViewById<View>(R.id.ivLocation)!!
                        .animate()
                        .translationY(30f)
                        .setInterpolator(CycleInterpolator(5f))
                        .setDuration(3500)
                        .withEndAction {
                            super.beginRefreshing()
                        }
                        .start()
                }

                else -> {    //正常加载数据
                    refreshLayout.setPullDownRefreshEnable(true)
                    refreshLayout.beginRefreshing()
                }
            }
        }

        // 尚无城市信息时先请求定位并显示定位动画，动画结束后开始加载列表
        if (LocationViewModel.cityWrapper.value == null) {
            if (type == 0) {
                // Uses the one-argument form, unlike the pull-down path, which passes false.
                LocationViewModel.requestGpsLocation(requireActivity())
                adapter.setEmptyView(R.layout.layout_location_loading)
                adapter.emptyLayout!!.findViewById<View>(R.id.ivLocation)!!
                    .animate()
                    .translationY(30f)
                    .setInterpolator(CycleInterpolator(5f))
                    .setDuration(3500)
                    .withEndAction {
                        super.beginRefreshing()
                    }
                    .start()
            }
        }
        // Types other than 0 skip the location wait and load at once. Type 0 with a city already
        // set relies on the observer to start loading.
        if (type != 0) {
            super.beginRefreshing()
        }
    }

    /**
     * Keeps the caller's message and listener but forces the ic_nobody_active icon and drops the
     * title.
     */
    override fun showEmptyView(iconRes: Int, title: CharSequence?, message: CharSequence?, listener: View.OnClickListener?) {
        super.showEmptyView(R.mipmap.ic_nobody_active, null, message, listener)
    }

    override fun createAdapter(): BaseQuickAdapter<UserEntity, *> {
        return UserListAdapter().also {
            it.setOnItemClickListener(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (type == 4 && UserEntity.instance.vip_level == 0 && UserEntity.instance.gender == 1 && userVisibleHint) {  //充值提醒
            // Showing a DialogFragment after state is saved commits a transaction that throws,
            // hence the isStateSaved check. The tag lookup stops a second copy from stacking on
            // one already shown.
            if (!childFragmentManager.isStateSaved) {
                val fragment = childFragmentManager.findFragmentByTag("recharge-dialog")
                if (fragment == null || !fragment.isAdded) {
                    VipRecommendDialog.newInstance(2).show(childFragmentManager, "recharge-dialog")
                }
            }
        }
    }

    override fun createObservable(): Observable<List<UserEntity>> {
        val next = keyword
        // Same guarded prompt as onResume, raised here when a next cursor is being sent, which
        // covers load-more pages of type 4.
        if (next != null && type == 4 && UserEntity.instance.vip_level == 0 && UserEntity.instance.gender == 1 && userVisibleHint) {  //充值提醒
            if (!childFragmentManager.isStateSaved) {
                val fragment = childFragmentManager.findFragmentByTag("recharge-dialog")
                if (fragment == null || !fragment.isAdded) {
                    VipRecommendDialog.newInstance(2).show(childFragmentManager, "recharge-dialog")
                }
            }
        }
        // Unset coordinates become "0.0", and the city code is null when cityWrapper is not a
        // CityWrapper.
        val lat = (LocationViewModel.latitude.value ?: "0.0").toString()
        val lng = (LocationViewModel.longitude.value ?: "0.0").toString()
        val requestUserList = RequestUserList(
            lng = lng,
            lat = lat,
            city = (LocationViewModel.cityWrapper.value as? CityWrapper)?.city?.cityCode,
            sex = "1"
        )
        // Types 0 to 4 select an endpoint, and any other value falls back to nearby.
        return when (type) {
            0 -> Api.Companion.api.nearby(requestUserList, next)
            1 -> Api.Companion.api.nearbyDist(requestUserList, next)
            2 -> Api.Companion.api.vipUsers(requestUserList, next)
            3 -> Api.Companion.api.girlUsers(requestUserList, next)
            4 -> Api.Companion.api.newUsers(requestUserList, next)
            else -> Api.Companion.api.nearby(requestUserList, next)
        }.map {
            extractUsers(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver)
    }

    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            println("UserListFragment.onReceive")
            // Scrolls back to the top only on the visible page, and only when real items rather
            // than the empty view are showing.
            if (intent != null && intent.action == "com.garvinix.imsearch.HOME_LIST_REFRESH" && userVisibleHint && !adapter.hasEmptyView()) {
                recyclerView.smoothScrollToPosition(0)
            }
        }
    }

    companion object {
        /**
         * Puts type into the arguments bundle, which the lazy type property reads back later.
         */
        fun newInstance(type: Int): UserListFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = UserListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
