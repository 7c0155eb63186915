/*
 * Shows moments as a vertical list that snaps one item at a time, starting at the position passed
 * in the intent and filled from MomentCache. For types 0 and 1 it enables pull-down refresh and
 * adapter load-more. Refresh clears nextUrl and replaces the list, while onLoadMore requests the
 * nextUrl returned by the previous response and appends the result. RxBus subscriber methods
 * handle talk, comment, like and show-comment events by calling the view model or the API, each
 * bound to ON_DESTROY through AutoDispose. ScrollListener updates visiblePosition when scrolling
 * stops, and the menu button and comment input act on the moment at that index.
 */
package com.garvinix.imsearch.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.hwangjr.rxbus.thread.EventThread
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.ApiResult
import com.garvinix.imsearch.api.RxUtils.subscribeOnIoObserveOnMain
import com.garvinix.imsearch.api.RxUtils.withLoading
import com.garvinix.imsearch.databinding.MomentListBinding
import com.garvinix.imsearch.entity.MomentCommentEntity
import com.garvinix.imsearch.entity.MomentEntity
import com.garvinix.imsearch.entity.RequestSearchMoment
import com.garvinix.imsearch.entity.event.EventClickTalk
import com.garvinix.imsearch.entity.event.EventCommentMoment
import com.garvinix.imsearch.entity.event.EventLikeMoment
import com.garvinix.imsearch.entity.event.EventLikeUser
import com.garvinix.imsearch.entity.event.EventShowComment
import com.garvinix.imsearch.lifeobserver.VideoLifecycleObserver
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.ui.adapter.MomentDetailAdapter
import com.garvinix.imsearch.ui.dialog.CommentEditTextBottomPopup
import com.garvinix.imsearch.ui.dialog.MomentCommentDialog
import com.garvinix.imsearch.ui.dialog.MomentMenuDialog
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.viewmodel.CanTalkViewModel
import com.garvinix.imsearch.viewmodel.LocationViewModel
import com.garvinix.imsearch.viewmodel.MomentCache
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class MomentDetailListActivity : BindingActivity<MomentListBinding>(R.layout.activity_moment_detail),
    OnLoadMoreListener {

    companion object {

        /**
         * Writes the extras that the lazy position, imgPosition and type properties read back, and
         * that initView reads for nextUrl, so the key strings must match on both sides.
         */
        fun start(
            context: FragmentActivity,
            type: Int,
            position: Int,
            imgPosition: Int,
            nextUrl: String?,
            view: View?
        ) {
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("position", position)
            bundle.putInt("imgPosition", imgPosition)
            bundle.putString("nextUrl", nextUrl)

            val i = Intent(context, MomentDetailListActivity::class.java)
            i.putExtras(bundle)
            context.startActivity(i)
        }

    }

    // 页面级ViewModel
    val pageViewModel by lazy {
        // ViewModelProvider(this) scopes the view model to this activity, and the same instance is
        // passed to the adapter in initView.
        ViewModelProvider(this)[CanTalkViewModel::class.java]
    }

    private fun checkOk(result: ApiResult<*>) {
        result.isOk
    }

    @com.hwangjr.rxbus.annotation.Subscribe(thread = EventThread.MAIN_THREAD)
    fun eventClickTalk(event: EventClickTalk) {
        // The try only covers building and subscribing the chain; an exception thrown later inside
        // the subscribe lambda is not caught here.
        try {
            // The conversation opens only when checkCanTalk emits; a loading indicator shows while
            // it runs, and AutoDispose drops the emission if the activity is destroyed first.
            pageViewModel.checkCanTalk(this@MomentDetailListActivity, event.user)
                .subscribeOnIoObserveOnMain()
                .withLoading(this@MomentDetailListActivity)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@MomentDetailListActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe { result ->
                    ConversationActivity.start(
                        this@MomentDetailListActivity,
                        event.user!!.userId(),
                        event.user!!.username,
                        event.user!!.avatar_url,
                        "",
                        false,
                        true
                    )
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @com.hwangjr.rxbus.annotation.Subscribe(thread = EventThread.MAIN_THREAD)
    fun eventCommentAdd(event: EventCommentMoment) {
        try {
            // The comment entity takes the event fields in constructor order: target, content,
            // parent, reply-to user, media.
            Api.Companion.api
                .commentAdd(
                    MomentCommentEntity(
                        event.target_id,
                        event.content,
                        event.parent_id,
                        event.reply_to_user_id,
                        event.media_url
                    )
                )
                .subscribeOnIoObserveOnMain()
                .withLoading(this@MomentDetailListActivity)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@MomentDetailListActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe({ result ->
                    checkOk(result)
                }, { e: Throwable -> e.printStackTrace() })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This shares its name with the talk handler and differs only by parameter type, which is the
     * event type it receives; it shows no loading indicator.
     */
    @com.hwangjr.rxbus.annotation.Subscribe(thread = EventThread.MAIN_THREAD)
    fun eventClickTalk(event: EventLikeUser) {
        try {
            pageViewModel.likeUser(event.id)
                .subscribeOnIoObserveOnMain()
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@MomentDetailListActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe({ result ->
                    onLikeUserResult(result)
                }, { e: Throwable -> e.printStackTrace() })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @com.hwangjr.rxbus.annotation.Subscribe(thread = EventThread.MAIN_THREAD)
    fun eventLikeMoment(event: EventLikeMoment) {
        try {
            // The moment id is passed as a string.
            Api.Companion.api
                .momentLike(event.target_id.toString())
                .subscribeOnIoObserveOnMain()
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@MomentDetailListActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe({ result ->
                    onLikeMomentResult(result)
                }, { e: Throwable -> e.printStackTrace() })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onLikeUserResult(result: ApiResult<*>) {}

    private fun onLikeMomentResult(result: ApiResult<*>) {}

    @com.hwangjr.rxbus.annotation.Subscribe(thread = EventThread.MAIN_THREAD)
    fun eventShowComment(event: EventShowComment) {
        try {
            // The dialog is keyed by the moment id from the event and shown under the tag
            // comment_dialog.
            MomentCommentDialog
                .newInstance(event.target_id)
                .show(supportFragmentManager, "comment_dialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * These are lazy so that the intent is read only on first use; each falls back to 0 when the
     * extra is absent.
     */
    val position by lazy {
        intent.getIntExtra("position", 0)
    }
    val imgPosition by lazy {
        intent.getIntExtra("imgPosition", 0)
    }
    val type: Int by lazy {
        intent.getIntExtra("type", 0)
    }

    /**
     * This stays null until initView creates it; callers use ?. or !! accordingly.
     */
    var adapter: MomentDetailAdapter? = null
        private set
    /**
     * The page counter is reset to 1 on refresh, incremented before each load-more and decremented
     * when a load-more fails.
     */
    var currentPage = 1
    /**
     * This is the cursor for the next page; null or empty makes onLoadMore end paging.
     */
    var nextUrl: String? = null
    /**
     * The disposable is kept so that a refresh can cancel an in-flight load-more, which would
     * otherwise append a stale page and overwrite nextUrl.
     */
    private var loadMoreDisposable: Disposable? = null
    /**
     * Index of the snapped item; ScrollListener sets it to -1 when no snap view is found.
     */
    var visiblePosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置状态栏颜色
        val dw: WindowInsetsControllerCompat? = ViewCompat.getWindowInsetsController(window.decorView)
        // Passing false gives light status bar icons, which suit the black bar set next.
        dw?.setAppearanceLightStatusBars(false)
        window.setStatusBarColor(Color.BLACK)
    }

    override fun initView() {
        nextUrl = intent.getStringExtra("nextUrl")

        // This is provisional; it is clamped again once the cached list is set at the end of
        // initView.
        visiblePosition = position

        val manager = LinearLayoutManager(this)
        adapter = MomentDetailAdapter(type, position, imgPosition, pageViewModel, this)
        binding.contentList.layoutManager = manager
        binding.contentList.adapter = adapter

        binding.btnBack.setDebouncedClickListener {
            onBackPressed()
        }

        binding.btnAction.setDebouncedClickListener {
            // An index with no item, such as -1, gives null, so no menu opens.
            val moment = adapter?.getItemOrNull(visiblePosition) as MomentEntity?
            moment?.id?.toString()?.let {
                MomentMenuDialog.newInstance(it).show(supportFragmentManager, "report-moment")
            }
        }

        val refreshViewHolder = cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(this@MomentDetailListActivity, false).apply {
            setRefreshViewBackgroundColorRes(R.color.black)
        }
        binding.refreshLayout.setRefreshViewHolder(refreshViewHolder)
        // Only types 0 and 1 get pull-down refresh and load-more; type 2 and other values get
        // neither.
        binding.refreshLayout.setPullDownRefreshEnable(type == 1 || type == 0)

        setupLoadMore(type == 1 || type == 0)

        // 添加刷新处理
        binding.refreshLayout.setDelegate(object : BGARefreshLayout.BGARefreshLayoutDelegate {
            override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
                // Returning false keeps the refresh layout out of its own loading-more state;
                // paging goes through the adapter's load-more module.
                return false
            }
            override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
                // Resetting before the request makes the when below pass a null nextUrl, so the
                // first page is fetched.
                currentPage = 1
                nextUrl = null
                // The pending load-more is cancelled so that its page cannot be appended after the
                // list is replaced.
                loadMoreDisposable?.dispose()
                when(type) {
                    // 推荐动态
                    0 -> Api.Companion.api.moment(RequestSearchMoment(city_id = 0, 0.0, 0.0), nextUrl)
                    // 附近动态
                    1 -> Api.Companion.api.moment(RequestSearchMoment(longitude = LocationViewModel.longitude.value ?: 0.0, latitude = LocationViewModel.latitude.value ?: 0.0), nextUrl)
                    // 我的动态
                    2 -> Api.Companion.api.momentMy(nextUrl)
                    else -> Api.Companion.api.momentMy(null)
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { result ->
                        nextUrl = result.meta.next_url
                        // This runs on the main thread, after observeOn, so nextUrl is written
                        // there.
                        result.data.moments
                    }
                    .doOnError { e :Throwable ->
                        refreshLayout?.endRefreshing()
                        // On failure the empty layout shows a retry message, and tapping it starts
                        // the refresh again.
                        adapter?.setEmptyView(R.layout.layout_list_empty)
                        val emptyView = adapter?.emptyLayout
                        emptyView?.let {
                            it.findViewById<TextView>(R.id.tv_empty)!!.text = "加载失败，点击重试"

                            it.setDebouncedClickListener {
                                refreshLayout?.beginRefreshing()
                            }
                        }
                    }
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@MomentDetailListActivity, Lifecycle.Event.ON_DESTROY)))
                    .subscribe({ list: List<MomentEntity>? ->
                        if (list == null || list.isEmpty()) {
                            // A null or empty page clears the list instead of keeping old items.
                            adapter?.setList(arrayListOf())
                        } else {
                            adapter?.setList(list.toList())
                        }
                        refreshLayout?.endRefreshing()
                    }, { e: Throwable -> e.printStackTrace() })
            }
        })

        // 添加评论输入框点击事件
        binding.inputEdit.setDebouncedClickListener {
            val moment = adapter?.getItemOrNull(visiblePosition) as MomentEntity?
            val bottomPopup = CommentEditTextBottomPopup(this, moment?.id?.toLong(), null, null)
            val builder = com.lxj.xpopup.XPopup.Builder(this@MomentDetailListActivity)
            builder.autoOpenSoftInput(true)
            builder.isDestroyOnDismiss(true)
            builder.asCustom(bottomPopup)
            bottomPopup.show()
        }

        // The adapter was assigned at the top of initView, so !! holds here.
        lifecycle.addObserver(VideoLifecycleObserver(adapter!!))

        // The first scroll happens before any data is set; the scroll after setList repeats it
        // with a clamped index.
        binding.contentList.scrollToPosition(position)
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.contentList)
        binding.contentList.addOnScrollListener(ScrollListener(snapHelper, manager, this@MomentDetailListActivity))
        // The cached moments replace whatever the adapter holds, and position indexes into this
        // list.
        adapter!!.setList(MomentCache.INSTANCE.getMoments())
        // Clamps into range, for example position 7 with 5 items becomes 4; with no items, -1 is
        // raised to 0.
        visiblePosition = position
            .coerceAtMost(adapter!!.getItemCount() - 1).coerceAtLeast(0)
        binding.contentList.scrollToPosition(visiblePosition)
    }

    fun setupLoadMore(enable: Boolean) {
        if(enable) {
            // With these flags the module loads automatically on reaching the end, but not while
            // the first page does not fill the screen.
            adapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false
            adapter?.loadMoreModule?.isAutoLoadMore = true
            adapter?.loadMoreModule?.isEnableLoadMore = true
            adapter?.loadMoreModule?.setOnLoadMoreListener(this)
        }
    }

    override fun onLoadMore() {
        // A load-more is skipped during a refresh, because the refresh resets nextUrl and replaces
        // the list.
        if (binding.refreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            return
        }

        // A missing or empty cursor means the server has no further page.
        if(nextUrl == null || nextUrl!!.isEmpty()) {
            adapter?.loadMoreModule?.loadMoreEnd()
            return
        }

        // The increment comes before the request and is rolled back in doOnError.
        currentPage++
        loadMoreDisposable = when(type) {
            // 推荐动态
            0 -> Api.Companion.api.moment(RequestSearchMoment(city_id = 0, 0.0, 0.0), nextUrl)
            // 附近动态
            1 -> Api.Companion.api.moment(RequestSearchMoment(longitude = LocationViewModel.longitude.value ?: 0.0, latitude = LocationViewModel.latitude.value ?: 0.0), nextUrl)
            // 我的动态
            2 -> Api.Companion.api.momentMy(nextUrl)
            else -> Api.Companion.api.momentMy(null)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { result ->
                nextUrl = result.meta.next_url
                // nextUrl is written on the main thread after observeOn, so the next onLoadMore
                // reads this response's cursor.
                result.data.moments
            }
            .doOnError { e :Throwable ->
                if (currentPage > 1) {
                    // The increment is undone and the load-more is marked failed, so the footer
                    // can offer a retry.
                    currentPage--
                    adapter?.loadMoreModule?.loadMoreFail()
                }
            }
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@MomentDetailListActivity, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ list: List<MomentEntity> ->
                if (list.isEmpty()) adapter?.loadMoreModule?.loadMoreEnd()
                else {
                    // The page is appended to the existing items, and the footer is then released
                    // for the next load.
                    adapter?.addData(list.toList())
                    adapter?.loadMoreModule?.loadMoreComplete()
                }
            }, { e: Throwable -> e.printStackTrace() })
    }
}
