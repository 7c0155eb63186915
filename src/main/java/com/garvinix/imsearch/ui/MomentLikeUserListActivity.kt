/*
 * Lists the users who liked one moment. The activity reads the momentId extra and hosts
 * LikeUserListFragment, which gets paging, load-more and the adapter from ListFragment. The
 * fragment keeps its paging cursor in ListFragment's keyword: each response's meta.next_url is
 * written there, and the next page request sends it back.
 */
package com.garvinix.imsearch.ui

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.entity.SimpleUserItemEntity
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.parent.ListFragment
import com.garvinix.imsearch.ui.adapter.MomentLikeListAdapter
import io.reactivex.rxjava3.core.Observable

/**
 * Users who liked one moment (extra "momentId", a Long), opened from the likers line of
 * MomentAdapter. A tap on an avatar opens that user's page (MomentLikeListAdapter).
 */
class MomentLikeUserListActivity : BindingActivity<ViewDataBinding>(title = "点赞列表") {

    override fun initView() {
        // If the extra is missing, getLongExtra returns 0L and that value is passed on as the
        // moment id.
        addFragment(LikeUserListFragment.newInstance(intent.getLongExtra("momentId", 0L)))
    }

    /**
     * v1/moment/likeUsers, 20 a page, paged by meta.next_url.
     */
    class LikeUserListFragment : ListFragment<SimpleUserItemEntity, ViewDataBinding>() {
        /**
         * The id is read from the arguments that newInstance sets, so it is still there after the
         * framework recreates the fragment.
         */
        private val momentId: Long by lazy { requireArguments().getLong("momentId") }

        override fun initView() {
            super.initView()
            enableLoadMore(true)
        }

        override fun createAdapter(): BaseQuickAdapter<SimpleUserItemEntity, *> {
            return MomentLikeListAdapter()
        }

        override fun createObservable(): Observable<List<SimpleUserItemEntity>> {
            // The current keyword goes out as the page cursor. The Long id is converted with
            // toInt() for this call.
            return Api.Companion.api.momentLikeUsers(20, momentId.toInt(), keyword)
                .map {
                    // Every answer overwrites keyword, so the next load-more asks for the page
                    // after the one just received.
                    keyword = it.meta.next_url
                    it.data.users
                }
        }

        companion object {
            fun newInstance(momentId: Long): LikeUserListFragment {
                return LikeUserListFragment().apply {
                    // The id goes into the arguments Bundle, not a field, so it survives fragment
                    // recreation.
                    arguments = Bundle().apply { putLong("momentId", momentId) }
                }
            }
        }
    }
}
