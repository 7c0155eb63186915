/*
 * Base list screen that pairs a pull-to-refresh layout with BaseQuickAdapter load-more paging. The
 * subclass supplies the adapter and an Observable for the current page. loadData runs that
 * Observable on the io scheduler and delivers on the main thread. Page 1 replaces the list, and
 * later pages append to it. page and keyword are shared state: a refresh resets page to 1 and
 * clears keyword, while load-more advances page only when keyword is non-empty. When there is no
 * network, or the request fails, the fragment shows an empty view that restarts refreshing when
 * tapped, and a failed load-more rolls page back.
 */
package com.garvinix.imsearch.parent

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.util.NetworkHelper
import com.garvinix.imsearch.util.setDebouncedClickListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

abstract class ListFragment<M, VB : ViewDataBinding>(layoutId: Int = R.layout.fragment_list) :
    BindingFragment<VB>(layoutId),
    BGARefreshLayout.BGARefreshLayoutDelegate,
    OnLoadMoreListener {

    lateinit var refreshLayout: BGARefreshLayout
    lateinit var recyclerView: RecyclerView
    /**
     * Lazy, so createAdapter first runs when initView touches it, after the subclass is fully
     * constructed.
     */
    val adapter by lazy { createAdapter() }
    var keyword: String? = null

    /**
     * One-based page counter; 1 means replace the list, and anything higher means append.
     */
    protected var page = 1

    abstract fun createAdapter(): BaseQuickAdapter<M, *>
    /**
     * Returning null makes loadData return without touching the adapter or the refresh layout.
     */
    abstract fun createObservable(): Observable<List<M>>?

    open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext())
    }


    override fun initView() {
        refreshLayout = requireView().findViewById(R.id.refreshLayout)!!
        recyclerView = requireView().findViewById(R.id.recyclerView)!!
        recyclerView.layoutManager = createLayoutManager()
        recyclerView.adapter = adapter
        adapter.headerWithEmptyEnable = true

        refreshLayout.setDelegate(this)
        if (isAdded) {
            val refreshViewHolder = BGANormalRefreshViewHolder(requireContext(), true)
            refreshLayout.setRefreshViewHolder(refreshViewHolder)
            // Starts the first load through onBGARefreshLayoutBeginRefreshing, because this
            // fragment was set as the delegate above.
            beginRefreshing()
        }
    }

    open fun getEmptyLayoutId(): Int {
        return R.layout.layout_list_empty
    }

    /**
     * 有分页时调用此方法开启加载更多
     */
    fun enableLoadMore(enable: Boolean) {
        // Passing false does nothing; it does not turn off load-more once it has been enabled.
        if (enable) {
            adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
            adapter.loadMoreModule.isAutoLoadMore = true
            adapter.loadMoreModule.enableLoadMoreEndClick = true
            adapter.loadMoreModule.setOnLoadMoreListener(this)
        }
    }

    open fun showEmptyView(
        @DrawableRes imageRes: Int = R.drawable.def_loading_error,
        text: CharSequence? = "这里什么都没有",
        btnText: CharSequence? = null,
        listener: View.OnClickListener? = null
    ) {
        // Uses the overridable layout id. Missing views are skipped through ?., except btn_empty
        // below.
        adapter.setEmptyView(getEmptyLayoutId())
        adapter.emptyLayout?.let {
            if (text.isNullOrEmpty()) {
                it.findViewById<TextView>(R.id.tv_empty)?.visibility = View.INVISIBLE
            } else {
                it.findViewById<TextView>(R.id.tv_empty)?.text = text
            }
            if (btnText.isNullOrEmpty()) {
                it.findViewById<TextView>(R.id.btn_empty)?.visibility = View.INVISIBLE
            } else {
                // Throws if the empty layout has no btn_empty while btnText is given.
                it.findViewById<TextView>(R.id.btn_empty)!!.visibility = View.VISIBLE
                it.findViewById<TextView>(R.id.btn_empty)?.text = btnText
            }
            it.findViewById<ImageView>(R.id.iv_empty)?.setImageResource(imageRes)
            if (listener != null) {
                it.findViewById<View>(R.id.btn_empty)?.setOnClickListener(listener)
            }
        }
    }

    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout) {
        // Clearing keyword here means a later onLoadMore ends paging unless the subclass sets
        // keyword again.
        page = 1
        keyword = null
        loadData()
    }

    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
        // Returning false leaves paging to the adapter's load-more module, not to the refresh
        // layout.
        return false
    }

    override fun onLoadMore() {
        // Skips load-more during a refresh so that page is not advanced while page 1 is loading.
        if (refreshLayout.currentRefreshStatus == BGARefreshLayout.RefreshStatus.REFRESHING) {
            return
        }
        // For example, with keyword "cat" and page 1, page becomes 2 and loadData fetches it; with
        // no keyword, paging ends at once.
        if (keyword.isNullOrEmpty()) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page += 1
            loadData()
        }
    }

    protected open fun loadData() {
        val observable = createObservable() ?: return

        // Checks connectivity before subscribing, so offline attempts never call the Observable.
        val networkType = NetworkHelper.getNetworkType(XQuApplication.application)
        // 0 表示没有网络连接
        if (networkType == NetworkHelper.NETWORK_NONE) {
            adapter.setEmptyView(R.layout.layout_list_empty)
            adapter.emptyLayout?.let {
                it.findViewById<TextView>(R.id.tv_empty)!!.text = "网络连接失败\n请重试"
                it.findViewById<ImageView>(R.id.iv_empty)!!.setImageResource(R.drawable.def_net_error)
                it.setDebouncedClickListener {
                    refreshLayout.beginRefreshing()
                }
            }
            refreshLayout.endRefreshing()
            refreshLayout.endLoadingMore()
            // Rolls back a failed load-more: if the request for page 3 fails, page returns to 2,
            // and the retry asks for 3 again.
            if (page > 1) {
                page -= 1
                adapter.loadMoreModule.loadMoreFail()
            }
            return
        }

        // The subscription is disposed at ON_DESTROY. The empty error consumer keeps errors,
        // already handled in doOnError, from reaching RxJava's global error handler.
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                // A failed load-more rolls page back and marks the failure. A failed first page
                // instead stops the refresh and shows a tap-to-retry empty view.
                if (page > 1) {
                    page -= 1
                    adapter.loadMoreModule.loadMoreFail()
                } else {
                    refreshLayout.endRefreshing()
                    adapter.setEmptyView(R.layout.layout_list_empty)
                    adapter.emptyLayout?.let {
                        it.findViewById<TextView>(R.id.tv_empty)!!.text = "加载失败，点击重试"
                        it.setDebouncedClickListener { refreshLayout.beginRefreshing() }
                    }
                }
            }
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                // An empty or null first page clears the list and shows the default empty view.
                if (page == 1) {
                    if (it.isNullOrEmpty()) {
                        adapter.setList(arrayListOf())
                        showEmptyView()
                    } else {
                        adapter.setList(it.toMutableList())
                    }
                    refreshLayout.endRefreshing()
                } else {
                    // An empty later page means there is no more data.
                    if (it.isEmpty()) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.addData(it.toMutableList())
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }, {})
    }

    /**
     * Open so subclasses can change how a refresh is started, for example the first one from
     * initView.
     */
    open fun beginRefreshing() {
        refreshLayout.beginRefreshing()
    }
}
