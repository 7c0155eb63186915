package com.garvinix.imsearch.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DiffUtil
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread
import com.tencent.imsdk.v2.V2TIMManager
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.databinding.PlaceholderBinding
import com.garvinix.imsearch.databinding.MessageItemBinding
import com.garvinix.imsearch.entity.ConversationEntity
import com.garvinix.imsearch.entity.VisitEntity
import com.garvinix.imsearch.entity.event.EventLoginIm
import com.garvinix.imsearch.entity.event.EventRefreshMsg
import com.garvinix.imsearch.entity.event.EventSelectHomeTab
import com.garvinix.imsearch.parent.ListFragment
import com.garvinix.imsearch.ui.adapter.ConversationListAdapter
import com.garvinix.imsearch.viewmodel.MessageViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class ConversationListFragment :
    ListFragment<ConversationEntity, PlaceholderBinding>(R.layout.fragment_conversation_list) {

    private lateinit var lastVisitBindView: MessageItemBinding

    private val messageVM: MessageViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MessageViewModel::class.java)
    }

    class ConversationListObserver : DiffUtil.ItemCallback<ConversationEntity>() {
        override fun areItemsTheSame(oldItem: ConversationEntity, newItem: ConversationEntity) = oldItem.conversationID == newItem.conversationID

        override fun areContentsTheSame(oldItem: ConversationEntity, newItem: ConversationEntity) = oldItem == newItem
    }

    class ConversationSelectHomeTabListener : View.OnClickListener {
        override fun onClick(v: View?) {
            RxBus.get().post(EventSelectHomeTab(0))
        }
    }

    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            System.out.println("ConversationListFragment.onReceive")
            if (intent?.action == "com.garvinix.imsearch.CONVERSATION_LIST_REFRESH" && userVisibleHint && !adapter.hasEmptyView()) {
                recyclerView.smoothScrollToPosition(0)
            }
            if (intent?.action == "com.garvinix.imsearch.CONVERSATION_VISIT_REFRESH") {
                val lastVisit: VisitEntity? = intent.getParcelableExtra("lastVisit")
                if (isAdded) {
                    messageVM.bindVisit(requireContext(), lastVisitBindView, lastVisit)
                }
            }
        }
    }

    companion object {
        fun newInstance(): ConversationListFragment {
            val fragment = ConversationListFragment()
            return fragment
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun eventLoginIm(event: EventLoginIm) {
        try {
            XQuApplication.loginIM()
                .to(AutoDispose.autoDisposable<Boolean>(AndroidLifecycleScopeProvider.from(this)))
                .subscribe {
                    if (it) {
                        refreshLayout.beginRefreshing()
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun eventSelectTab(event: EventRefreshMsg) {
        try {
            if (event.index == 0) {
                page = 1
                loadData()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initView() {
        super.initView()
        if (isAdded) {
            LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(refreshReceiver, IntentFilter("com.garvinix.imsearch.CONVERSATION_LIST_REFRESH"))
            LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(refreshReceiver, IntentFilter("com.garvinix.imsearch.CONVERSATION_VISIT_REFRESH"))
        }
        enableLoadMore(true)

        lastVisitBindView = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.conversation_header,
            null, false
        )

        adapter.addHeaderView(lastVisitBindView.root)

        // Log in to IM first if needed, then refresh the list
        val getLoginStatus =
            V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED
        Observable
            .just(getLoginStatus)
            .subscribeOn(Schedulers.io())
            .flatMap {
                Log.i("Conversation", "TIM loginStatus: " + it)
                if (it) {
                    Observable.just(it)
                } else {
                    if (isAdded) {
                        messageVM.loginIM(requireContext())
                    } else {
                        messageVM.loginIM(XQuApplication.application)
                    }
                }
            }
            .filter { it }
            .observeOn(AndroidSchedulers.mainThread())
            .to(
                AutoDispose.autoDisposable<Boolean>(
                    AndroidLifecycleScopeProvider.from(
                        this,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe {
                messageVM.refreshTotalUnread()
                refreshLayout.beginRefreshing()
            }

        adapter.setDiffCallback(ConversationListObserver())

        messageVM.conversationsLive.observe(this) { conversations ->
            if (!conversations.isEmpty()) {
                page = 1
                loadData()
                conversations.clear()
            }
        }
        messageVM.unReadMessageCount.observe(
            this
        ) {
            messageVM.totalUnread.postValue(
                it + messageVM.unReadLastVisit.value!! +
                        messageVM.unReadInterAction.value!!
            )
        }
        messageVM.unReadLastVisit.observe(
            this
        ) {
            messageVM.totalUnread.postValue(
                it + messageVM.unReadMessageCount.value!! +
                        messageVM.unReadInterAction.value!!
            )
        }
    }

    override fun showEmptyView(
        imageRes: Int,
        message: CharSequence?,
        buttonText: CharSequence?,
        listener: View.OnClickListener?,
    ) {
        super.showEmptyView(
            R.mipmap.def_empty_message,
            "暂无消息，去首页遇见对的人",
            "逛逛首页",
            ConversationSelectHomeTabListener()
        )
    }


    override fun createAdapter(): BaseQuickAdapter<ConversationEntity, *> {
        return ConversationListAdapter(messageVM)
    }

    override fun beginRefreshing() {

    }

    override fun createObservable(): Observable<List<ConversationEntity>> {
        if (page == 1) {
            messageVM.setNextSeq(0)
        }
        return messageVM
            .getConversationList()
            .retry(1)
    }

    override fun onLoadMore() {
        if (refreshLayout.getCurrentRefreshStatus() != BGARefreshLayout.RefreshStatus.REFRESHING) {
            if (messageVM.isFinished.value!!) {
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                page++
                loadData()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isAdded) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver)
        }
    }
}
