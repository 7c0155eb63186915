/*
 * Shows the block list as a paged list. It hands the base ListFragment its adapter, spacing,
 * empty-state image and request, fetching 20 users per page and carrying the server's next-page
 * cursor in keyword.
 */
package com.garvinix.imsearch.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.entity.SimpleUserItemEntity
import com.garvinix.imsearch.parent.ListFragment
import com.garvinix.imsearch.ui.adapter.BlackListAdapter
import com.garvinix.imsearch.ui.decoration.SpacingItemDecoration
import io.reactivex.rxjava3.core.Observable

class BlackListFragment: ListFragment<SimpleUserItemEntity, ViewDataBinding>() {

    override fun initView() {
        super.initView()
        recyclerView.addItemDecoration(SpacingItemDecoration(insetTop = 20))
        enableLoadMore(true)
    }
    override fun showEmptyView(imageRes: Int, title: CharSequence?, subtitle: CharSequence?, listener: View.OnClickListener?) {
        // Ignores the passed image, title and subtitle and always shows the block-list image with
        // no text; only the click listener is kept.
        super.showEmptyView(R.mipmap.def_empty_black, null, null, listener)
    }
    override fun createAdapter(): BaseQuickAdapter<SimpleUserItemEntity, *> {
        return BlackListAdapter()
    }

    override fun createObservable(): Observable<List<SimpleUserItemEntity>> {
        return Api.Companion.api.blackList(20, keyword)
            .map {
                // Saves the next-page cursor before returning the users, so the following request
                // continues from where this page ended.
                keyword = it.meta.next_url
                it.data.users
            }
    }
}
