/*
 * Lists users for one of two tabs, chosen by the position argument. Position 0 pages through
 * likeList and takes each entry's user; any other position pages through likeMeList and takes
 * from_user. The ListFragment base drives loading and load-more. keyword acts as the paging cursor
 * and is replaced by each response's next_url.
 */
package com.garvinix.imsearch.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.parent.ListFragment
import com.garvinix.imsearch.ui.adapter.UserListAdapter
import com.garvinix.imsearch.ui.decoration.SpacingItemDecoration
import io.reactivex.rxjava3.core.Observable

class LikeListFragment : ListFragment<UserEntity, ViewDataBinding>() {

    companion object {

        fun newInstance(position: Int): LikeListFragment {
            val args = Bundle()
            args.putInt("position", position)
            val fragment = LikeListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * This defaults to 0 when the argument is absent, which selects the likeList tab.
     */
    private val position by lazy {
        requireArguments().getInt("position", 0)
    }

    override fun initView() {
        super.initView()
        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                insetTop = 20
            )
        )
        enableLoadMore(true)
    }

    /**
     * The caller's title and message are dropped. Position 1 gets the like-me image, and every
     * other position gets the like-other image.
     */
    override fun showEmptyView(
        image: Int,
        title: CharSequence?,
        message: CharSequence?,
        listener: View.OnClickListener?
    ) {
        if (position == 1) {
            super.showEmptyView(
                R.mipmap.def_empty_like_me,
                null,
                null,
                listener
            )
        } else {
            super.showEmptyView(
                R.mipmap.def_empty_like_other,
                null,
                null,
                listener
            )
        }
    }

    override fun createAdapter(): BaseQuickAdapter<UserEntity, *> = UserListAdapter()

    /**
     * Each page asks for 20 users. keyword is set to next_url before the entries are mapped, so
     * the next call continues from there. The !! requires every entry to carry the field being
     * read.
     */
    override fun createObservable(): Observable<List<UserEntity>> = if (position == 0) {
        Api.Companion.api.likeList(20, keyword).map {
            keyword = it.meta.next_url
            it.data.users.map {
                it.user!!
            }
        }
    } else {
        Api.Companion.api.likeMeList(20, keyword).map {
            keyword = it.meta.next_url
            it.data.users.map {
                it.from_user!!
            }
        }
    }

}
