/*
 * Shows the likeList results as a paged list of 20 users per page. It sets its own spacing,
 * empty-state image and adapter, and keeps the next-page cursor in keyword.
 */
package com.garvinix.imsearch.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.entity.SimpleUserItemEntity
import com.garvinix.imsearch.parent.ListFragment
import com.garvinix.imsearch.ui.adapter.MyLikeListAdapter
import com.garvinix.imsearch.ui.decoration.SpacingItemDecoration
import io.reactivex.rxjava3.core.Observable

class MyLikeListFragment : ListFragment<SimpleUserItemEntity, ViewDataBinding>() {

    override fun initView() {
        super.initView()
        recyclerView.addItemDecoration(SpacingItemDecoration(insetTop = 20))
        enableLoadMore(true)
    }

    override fun showEmptyView(imageRes: Int, title: CharSequence?, subtitle: CharSequence?, listener: View.OnClickListener?) {
        // Drops the given image and texts in favour of the like-list image with no title or
        // subtitle.
        super.showEmptyView(R.mipmap.def_empty_like_other, null, null, listener)
    }

    override fun createAdapter(): BaseQuickAdapter<SimpleUserItemEntity, *> {
        return MyLikeListAdapter()
    }

    override fun createObservable(): Observable<List<SimpleUserItemEntity>> {
        return Api.Companion.api.likeList(20, keyword).map {
            // Each response's next_url becomes the cursor for the next page.
            keyword = it.meta.next_url
            it.data.users
        }
    }
}
