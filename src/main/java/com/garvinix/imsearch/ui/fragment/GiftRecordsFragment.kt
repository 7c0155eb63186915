/*
 * Lists gift records as a paged list with load more turned on. It gives the base ListFragment a
 * gift adapter, a fixed empty state and a request that calls giftRecords(0, 20, keyword), where
 * keyword holds the next-page cursor.
 */
package com.garvinix.imsearch.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.entity.SimpleGiftItemEntity
import com.garvinix.imsearch.parent.ListFragment
import com.garvinix.imsearch.ui.adapter.GiftListAdapter
import io.reactivex.rxjava3.core.Observable

class GiftRecordsFragment: ListFragment<SimpleGiftItemEntity, ViewDataBinding>() {

    override fun initView() {
        super.initView()
        enableLoadMore(true)
    }
    override fun showEmptyView(
        imageRes: Int,
        title: CharSequence?,
        subtitle: CharSequence?,
        listener: View.OnClickListener?
    ) {
        // Whatever the caller passes, the empty state uses the word image and a fixed
        // no-gifts-sent title; only the listener is forwarded unchanged.
        super.showEmptyView(R.mipmap.def_empty_word, "你还没有送过礼物", null, listener)
    }
    override fun createAdapter(): BaseQuickAdapter<SimpleGiftItemEntity, *> {
        return GiftListAdapter()
    }

    override fun createObservable(): Observable<List<SimpleGiftItemEntity>> {
        return Api.Companion.api.giftRecords(0, 20, keyword)
            .map {
                // next_url replaces keyword on every page, so each later request asks for the page
                // after this one.
                keyword = it.meta.next_url
                it.data.records
            }
    }
}
