/*
 * Lists say-hi users from sayHiList, 20 per page, supplying only the adapter and request. With no
 * initView or showEmptyView override, it keeps the base ListFragment's setup and empty state, and
 * load more is not turned on here.
 */
package com.garvinix.imsearch.ui.fragment

import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.entity.SayHiUserItemEntity
import com.garvinix.imsearch.entity.SayHiUserListEntity
import com.garvinix.imsearch.parent.ListFragment
import com.garvinix.imsearch.ui.adapter.SayHiListAdapter
import io.reactivex.rxjava3.core.Observable

class SayHiListFragment : ListFragment<SayHiUserItemEntity, ViewDataBinding>() {

    override fun createAdapter(): BaseQuickAdapter<SayHiUserItemEntity, *> {
        return SayHiListAdapter()
    }

    override fun createObservable(): Observable<List<SayHiUserItemEntity>> {
        return Api.Companion.api.sayHiList(20, keyword).map {
            keyword = it.meta.next_url
            it.data.users
        }
    }
}
