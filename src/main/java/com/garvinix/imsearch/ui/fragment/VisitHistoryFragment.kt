/*
 * Serves two visit lists from one class, chosen by the position argument that newInstance stores
 * in the arguments. position selects both the adapter and the endpoint. Each endpoint fetches 20
 * users per page, with the next_url cursor kept in keyword.
 */
package com.garvinix.imsearch.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.entity.VisitUserEntity
import com.garvinix.imsearch.parent.ListFragment
import com.garvinix.imsearch.ui.adapter.MeVisitAdapter
import com.garvinix.imsearch.ui.adapter.VisitAdapter
import com.garvinix.imsearch.ui.decoration.SpacingItemDecoration
import io.reactivex.rxjava3.core.Observable

/*
 * 访客记录、其他人的访问记录
 */
class VisitHistoryFragment : ListFragment<VisitUserEntity, ViewDataBinding>() {

    /**
     * Read lazily so the arguments exist by first use; a missing key gives 0.
     */
    private val position: Int by lazy {
        requireArguments().getInt("position", 0)
    }

    override fun initView() {
        super.initView()
        recyclerView.addItemDecoration(SpacingItemDecoration(insetTop = 20))
        enableLoadMore(true)
    }
    override fun showEmptyView(imageRes: Int, title: CharSequence?, subtitle: CharSequence?, listener: View.OnClickListener?) {
        super.showEmptyView(imageRes, title, subtitle, listener)
    }
    override fun createAdapter(): BaseQuickAdapter<VisitUserEntity, *> {
        // position 0 picks VisitAdapter, and every other value picks MeVisitAdapter, which is
        // given the child fragment manager.
        return if (position == 0) {
            VisitAdapter()
        } else {
            MeVisitAdapter(childFragmentManager)
        }
    }

    override fun createObservable(): Observable<List<VisitUserEntity>> {
        // This test is on 1, not 0. Position 0 loads myViewUserList, 1 loads visitList, and any
        // other value such as 2 loads myViewUserList shown through MeVisitAdapter.
        return if (position == 1) {
            Api.Companion.api.visitList(20, keyword).map {
                keyword = it.meta.next_url
                it.data.users
            }
        } else {
            Api.Companion.api.myViewUserList(20, keyword).map {
                keyword = it.meta.next_url
                it.data.users
            }
        }
    }

    companion object {
        /**
         * Use this instead of the constructor, since position is read only from the arguments
         * bundle set here.
         */
        fun newInstance(position: Int): VisitHistoryFragment {
            val args = Bundle()
            args.putInt("position", position)
            val fragment = VisitHistoryFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
