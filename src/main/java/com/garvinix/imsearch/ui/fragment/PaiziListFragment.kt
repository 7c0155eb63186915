/*
 * Shows a horizontally paged strip of user cards, loaded page by page from the Api endpoint that
 * the type argument selects. Loading starts only once location is known. The cityWrapper observer
 * shows a network-error view, shows a city-picker view, or starts a refresh. For type 0 with no
 * city yet, a bouncing location animation starts the first load when it ends. createObservable
 * builds each request from LocationViewModel coordinates and the city code, and extractUsers saves
 * the server's next_url in keyword for the next page. Local broadcasts from the home screen scroll
 * the strip back to the start or on to the next card.
 */
package com.garvinix.imsearch.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.CycleInterpolator
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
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
import com.garvinix.imsearch.parent.startActivityFromFragment
import com.garvinix.imsearch.ui.CityActivity
import com.garvinix.imsearch.ui.UserHomeActivity
import com.garvinix.imsearch.ui.adapter.UserCardAdapter
import com.garvinix.imsearch.ui.decoration.LinearDividerDecoration
import com.garvinix.imsearch.ui.dialog.VipRecommendDialog
import com.garvinix.imsearch.util.NetworkHelper
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.viewmodel.DefaultViewModel
import com.garvinix.imsearch.viewmodel.LocationViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.reactivex.rxjava3.core.Observable

class PaiziListFragment : ListFragment<UserEntity, ViewDataBinding>(), OnItemClickListener {

    /**
     * Scoped to this fragment and created on first use, which happens when createAdapter hands it
     * to UserCardAdapter.
     */
    private val userViewModel by lazy {
        ViewModelProvider(this).get(DefaultViewModel::class.java)
    }

    /**
     * Read back from the bundle written by newInstance. It picks the endpoint in createObservable,
     * and the value 4 enables the recharge prompts.
     */
    val type: Int by lazy {
        requireArguments().getInt("type")
    }

    /**
     * Besides returning the users, this stores the paging cursor from meta.next_url in keyword, so
     * the next createObservable call sends it as next.
     */
    private fun extractUsers(it: ApiResult<UserListEntity>): List<UserEntity> {
        keyword = it.meta.next_url
        return it.data.users
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // For type 4, a user with vip_level 0 and gender 1 gets the recharge dialog instead of the
        // profile, and the click stops here.
        if (type == 4 && UserEntity.instance.vip_level == 0 && UserEntity.instance.gender == 1) {
            VipRecommendDialog.newInstance(5)
                .show(childFragmentManager, "recharge-dialog")
            return
        }
        val user = adapter.getItem(position) as UserEntity
        // isAdded guards requireContext, which throws once the fragment is detached.
        if (isAdded) UserHomeActivity.start(requireContext(), user.userId())
    }

    /**
     * Calls that reach this override start nothing. refreshLayout.beginRefreshing() in the
     * observer is the refresh layout's own method, and the animation end action calls
     * super.beginRefreshing() directly.
     */
    override fun beginRefreshing() {
        // 首次加载由定位回调或定位动画触发
    }

    override fun initView() {
        super.initView()
        enableLoadMore(true)

        // Both actions go to the same receiver, which tells them apart by the intent action.
        if (isAdded) {
            LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(scrollReceiver, IntentFilter("com.garvinix.imsearch.HOME_LIST_REFRESH"))
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(scrollReceiver, IntentFilter("com.garvinix.imsearch.HOME_SCROLL"))
        }

        // Runs on each cityWrapper change while the view is alive, including the current value
        // when first observed; null values are dropped.
        LocationViewModel.cityWrapper.observe(viewLifecycleOwner) {
            if (LocationViewModel.cityWrapper.value == null)
                return@observe
            when {
                NetworkHelper.getNetworkType(XQuApplication.application) == NetworkHelper.NETWORK_NONE -> {     //无网络
                    refreshLayout.setPullDownRefreshEnable(true)
                    adapter.setEmptyView(R.layout.layout_list_net_error_empty)
                }
                // Taken only when trackCity is null and the city code is the string "0". The list
                // is cleared and pull-down is disabled, so the user must pick a city through the
                // empty view's button.
                LocationViewModel.trackCity.value == null && LocationViewModel.cityWrapper.value != null && (LocationViewModel.cityWrapper.value as CityWrapper).city?.cityCode == "0" -> {    //城市code为 0 时提示选择城市
                    refreshLayout.setPullDownRefreshEnable(false)
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                    adapter.setEmptyView(R.layout.layout_location_tip)
                    // Without an empty layout there is no button to wire, so the branch ends here.
                    val emptyView = adapter.emptyLayout ?: return@observe
                    emptyView.findViewById<TextView>(R.id.btn_select_city)
                        ?.setOnClickListener {
                            startActivityFromFragment(CityActivity::class.java)
                        }
                }

                else -> {    //正常加载数据
                    refreshLayout.setPullDownRefreshEnable(true)
                    refreshLayout.beginRefreshing()
                }
            }
        }

        // 尚无城市信息时显示定位动画，动画结束后开始加载列表
        if (LocationViewModel.cityWrapper.value == null) {
            // Only type 0 shows the animation; other types with no city wait for the observer.
            if (type == 0) {
                adapter.setEmptyView(R.layout.layout_location_loading)
                // CycleInterpolator(5f) over 5000 ms swings the icon about ±30 px five times, one
                // cycle per second, and ends back at 0. The end action then loads through the base
                // beginRefreshing, bypassing the empty override.
                adapter.emptyLayout!!.findViewById<View>(R.id.ivLocation)!!
                    .animate()
                    .translationY(30f)
                    .setInterpolator(CycleInterpolator(5f))
                    .setDuration(5000)
                    .withEndAction {
                        super.beginRefreshing()
                    }
                    .start()
            }
        }

        recyclerView.addItemDecoration(LinearDividerDecoration(2f, 8f, Color.parseColor("#eeeeee")))
    }

    override fun onResume() {
        super.onResume()
        // userVisibleHint limits the prompt to the page the user is currently looking at.
        if (type == 4 && UserEntity.instance.vip_level == 0 && UserEntity.instance.gender == 1 && userVisibleHint) {  //充值提醒
            VipRecommendDialog.newInstance(2).show(childFragmentManager, "recharge-dialog")
        }
    }

    override fun createAdapter(): BaseQuickAdapter<UserEntity, *> {
        return UserCardAdapter(userViewModel, UserEntity.instance.gender == 1).also {
            it.setOnItemClickListener(this)
        }
    }

    override fun createObservable(): Observable<List<UserEntity>> {
        val next = keyword
        // A non-null next means a next_url cursor is being sent, so for type 4 a further page load
        // also raises the recharge dialog.
        if (next != null && type == 4 && UserEntity.instance.vip_level == 0 && UserEntity.instance.gender == 1 && userVisibleHint) {  //充值提醒
            VipRecommendDialog.newInstance(2).show(childFragmentManager, "recharge-dialog")
        }
        // Unset coordinates are sent as "0.0". The city code is null when cityWrapper is unset or
        // is not a CityWrapper.
        val lat = (LocationViewModel.latitude.value ?: "0.0").toString()
        val lng = (LocationViewModel.longitude.value ?: "0.0").toString()
        val requestUserList = RequestUserList(
            lng = lng,
            lat = lat,
            city = (LocationViewModel.cityWrapper.value as? CityWrapper)?.city?.cityCode,
            sex = "1"
        )
        // Types 0 to 4 each pick an endpoint, and any other value falls back to nearby. next is
        // passed as is, including null.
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
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(scrollReceiver)
        super.onDestroy()
    }

    private val scrollReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            println("UserListFragment.onReceive")
            // Both branches are skipped while the empty view is up or this page is not the visible
            // one, so hidden tabs do not scroll.
            if (intent != null && intent.action == "com.garvinix.imsearch.HOME_LIST_REFRESH" && userVisibleHint && !adapter.hasEmptyView()) {
                recyclerView.smoothScrollToPosition(0)
            }
            if (intent != null && intent.action == "com.garvinix.imsearch.HOME_SCROLL" && userVisibleHint && !adapter.hasEmptyView()) {
                val pos = intent.getIntExtra("position", 0)
                // position is the card the sender reports. With 5 items, 4 gives the last-card
                // toast and 2 scrolls to 3. A missing extra reads as 0, which moves to card 1.
                if (pos == adapter.getItemCount() - 1) {
                    ToastUtils.showToast("最后一个了，稍后再试试吧")
                } else {
                    recyclerView.smoothScrollToPosition(pos + 1)
                }
            }
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Combined with the horizontal layout below, the snap helper settles each fling on a
        // single card.
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        return LinearLayoutManager(requireContext()).also {
            it.orientation = LinearLayoutManager.HORIZONTAL
        }
    }

    companion object {
        /**
         * Stores type in the arguments bundle, where the lazy type property later reads it.
         */
        fun newInstance(type: Int): PaiziListFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = PaiziListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
