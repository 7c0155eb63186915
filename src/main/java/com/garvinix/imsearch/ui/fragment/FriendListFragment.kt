/*
 * Shows the user's friend conversations as a list that loads one page only. On view setup it
 * checks the IM login status, logs in through the view model when needed, and then refreshes the
 * unread total and starts a pull-to-refresh. Each load fetches friend user ids from the server,
 * turns each id into a c2c conversation id and asks the view model for the matching conversations.
 * Bus events for IM login and message refresh start loading again, and each update of the view
 * model's conversation live data reloads the list and then clears the emitted list.
 */
package com.garvinix.imsearch.ui.fragment

import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread
import com.tencent.imsdk.v2.V2TIMManager
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.databinding.PlaceholderBinding
import com.garvinix.imsearch.entity.ConversationEntity
import com.garvinix.imsearch.entity.event.EventLoginIm
import com.garvinix.imsearch.entity.event.EventRefreshMsg
import com.garvinix.imsearch.entity.event.EventSelectHomeTab
import com.garvinix.imsearch.parent.ListFragment
import com.garvinix.imsearch.ui.adapter.FriendListAdapter
import com.garvinix.imsearch.viewmodel.MessageViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class FriendListFragment :
    ListFragment<ConversationEntity, PlaceholderBinding>(R.layout.fragment_conversation_list) {

    /**
     * Scoped to the host activity, so other fragments of that activity get the same view model; it
     * is created on first use, which needs the fragment attached.
     */
    private val messageVM: MessageViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MessageViewModel::class.java)
    }

    /**
     * Rows match by conversation id, and their contents count as unchanged only when the entities
     * are equal.
     */
    class FriendListObserver : DiffUtil.ItemCallback<ConversationEntity>() {
        override fun areItemsTheSame(oldItem: ConversationEntity, newItem: ConversationEntity) = oldItem.conversationID == newItem.conversationID

        override fun areContentsTheSame(oldItem: ConversationEntity, newItem: ConversationEntity) = oldItem == newItem
    }

    /**
     * Used by the empty view's button; posts a tab selection event with index 0 on the bus.
     */
    class FriendSelectHomeTabListener : View.OnClickListener {
        override fun onClick(v: View?) {
            RxBus.get().post(EventSelectHomeTab(0))
        }
    }

    companion object {
        fun newInstance(): FriendListFragment {
            val fragment = FriendListFragment()
            return fragment
        }
    }

    /**
     * Runs on the main thread; a refresh starts only when the login result is true, and the
     * subscription ends with the fragment's lifecycle scope.
     */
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

    /**
     * Only index 1 reloads; it resets to the first page and loads directly, without the refresh
     * animation.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun eventSelectTab(event: EventRefreshMsg) {
        try {
            if (event.index == 1) {
                page = 1
                loadData()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initView() {
        super.initView()

        // Load-more is off, so every load fetches page one again.
        enableLoadMore(false)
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
                    // The fragment context is used only while attached, because requireContext
                    // throws when the fragment is detached.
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
                // A false login result is filtered out above, so this runs only once IM is logged
                // in; it is disposed on ON_DESTROY.
                messageVM.refreshTotalUnread()
                refreshLayout.beginRefreshing()
            }
        messageVM.conversationsLive.observe(this) { conversations ->
            loadData()
            // Clears the emitted list in place after the reload has started.
            conversations.clear()
        }
        // Updates to the adapter's data are diffed with FriendListObserver.
        adapter.setDiffCallback(FriendListObserver())
    }

    override fun showEmptyView(
        imageRes: Int,
        message: CharSequence?,
        buttonText: CharSequence?,
        listener: View.OnClickListener?,
    ) {
        // Ignores the passed arguments and always shows the friend image, text and home-tab
        // button.
        super.showEmptyView(
            R.mipmap.def_empty_friend,
            "暂无缘友，去解锁新朋友",
            "逛逛首页", FriendSelectHomeTabListener()
        )
    }

    override fun createAdapter(): BaseQuickAdapter<ConversationEntity, *> {
        return FriendListAdapter(messageVM)
    }

    /**
     * Left empty, so a call to it does nothing in this fragment.
     */
    override fun beginRefreshing() {

    }

    override fun createObservable(): Observable<List<ConversationEntity>> {
        // Friend user ids are turned into C2C conversation ids
        return Api
            .Companion.api
            .talkList()
            .map {
                // Example: user_ids 12 and 34 become "c2c_12" and "c2c_34".
                if (it.data.user_ids.isEmpty()) {
                    emptyList()
                } else {
                    it.data.user_ids
                        .map { id ->
                            String.format("c2c_%s", id.toString())
                        }
                        .toMutableList()
                }
            }
            .flatMap {
                // An empty id list yields an empty result at once, so getConversationList is never
                // called without ids.
                if (it.isEmpty()) {
                    Observable.just(emptyList<ConversationEntity>())
                } else {
                    messageVM.getConversationList(it.toMutableList())
                }
            }
    }

}
