package com.garvinix.imsearch.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import autodispose2.androidx.lifecycle.autoDispose
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils.subscribeOnIoObserveOnMain
import com.garvinix.imsearch.databinding.ViewBannerBinding
import com.garvinix.imsearch.entity.MomentEntity
import com.garvinix.imsearch.entity.RequestSearchMoment
import com.garvinix.imsearch.parent.ListFragment
import com.garvinix.imsearch.ui.adapter.MomentAdapter
import com.garvinix.imsearch.ui.adapter.MomentBannerAdapter
import com.garvinix.imsearch.viewmodel.CanTalkViewModel
import com.garvinix.imsearch.viewmodel.LocationViewModel
import io.reactivex.rxjava3.core.Observable

/**
 * One moment feed, paged by the response's meta.next_url. type 0 is the recommended feed, 1 the
 * nearby feed (both v2/moment/search, with a banner header), 2 the user's own moments
 * (v2/moment/my) and 3 the moments of userId (v1/moment/user). The type is also the MomentAdapter
 * mode and the MomentDetailListActivity type, so the full-screen pager pages the same feed.
 */
class MomentListFragment : ListFragment<MomentEntity, ViewDataBinding>() {

    private val type: Int by lazy { requireArguments().getInt(KEY_TYPE) }
    private val userId: String? by lazy { requireArguments().getString(KEY_USER_ID) }

    private val pageViewModel by lazy { ViewModelProvider(this)[CanTalkViewModel::class.java] }

    private var bannerBinding: ViewBannerBinding? = null

    /**
     * MOMENT_LIST_REFRESH (tab reselected, or a moment posted) reloads from the first page;
     * BANNER_REFRESH (the moments tab was opened) reloads the banners.
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                ACTION_MOMENT_LIST_REFRESH -> {
                    recyclerView.scrollToPosition(0)
                    refreshLayout.beginRefreshing()
                }
                ACTION_BANNER_REFRESH -> loadBanners()
            }
        }
    }

    override fun createAdapter(): BaseQuickAdapter<MomentEntity, *> {
        return MomentAdapter(type, pageViewModel, requireActivity())
    }

    override fun initView() {
        super.initView()
        enableLoadMore(true)
        if (type == 0 || type == 1) {
            val header = DataBindingUtil.inflate<ViewBannerBinding>(
                layoutInflater, R.layout.layout_moment_list_header, recyclerView, false
            )
            header.root.visibility = View.GONE
            header.banner.addBannerLifecycleObserver(viewLifecycleOwner)
            header.banner.setIndicator(header.indicator, false)
            adapter.addHeaderView(header.root)
            bannerBinding = header
            loadBanners()
        }
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            refreshReceiver,
            IntentFilter().apply {
                addAction(ACTION_MOMENT_LIST_REFRESH)
                addAction(ACTION_BANNER_REFRESH)
            }
        )
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver)
        bannerBinding = null
        super.onDestroyView()
    }

    /**
     * The header stays hidden while there is no banner; a tap on a banner opens its target in
     * WebActivity (MomentBannerAdapter).
     */
    private fun loadBanners() {
        val header = bannerBinding ?: return
        Api.Companion.api.banners()
            .subscribeOnIoObserveOnMain()
            .autoDispose(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)
            .subscribe({ result ->
                val banners = if (result.isOk) result.data.orEmpty() else emptyList()
                if (banners.isEmpty()) {
                    header.root.visibility = View.GONE
                } else {
                    header.banner.setAdapter(MomentBannerAdapter(banners.toMutableList()))
                    header.root.visibility = View.VISIBLE
                }
            }, { it.printStackTrace() })
    }

    override fun createObservable(): Observable<List<MomentEntity>> {
        // keyword is the paging cursor: null for the first page, then each page's next_url.
        val next = keyword
        return when (type) {
            // 推荐动态
            0 -> Api.Companion.api.moment(RequestSearchMoment(city_id = 0, 0.0, 0.0), next)
            // 附近动态
            1 -> Api.Companion.api.moment(RequestSearchMoment(longitude = LocationViewModel.longitude.value ?: 0.0, latitude = LocationViewModel.latitude.value ?: 0.0), next)
            // 我的动态
            2 -> Api.Companion.api.momentMy(next)
            // Ta的动态
            else -> Api.Companion.api.momentUser(userId, next)
        }.map { result ->
            keyword = result.meta.next_url
            // The cursor goes with a tap to the full-screen pager, which pages on from it.
            (adapter as MomentAdapter).keyword = keyword ?: ""
            result.data.moments
        }
    }

    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_USER_ID = "userId"
        private const val ACTION_MOMENT_LIST_REFRESH = "com.garvinix.imsearch.MOMENT_LIST_REFRESH"
        private const val ACTION_BANNER_REFRESH = "com.garvinix.imsearch.BANNER_REFRESH"

        /**
         * type: 0 recommended, 1 nearby, 2 the user's own moments, 3 the moments of userId.
         */
        fun newInstance(type: Int, userId: String? = null): MomentListFragment {
            return MomentListFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_TYPE, type)
                    putString(KEY_USER_ID, userId)
                }
            }
        }
    }
}
