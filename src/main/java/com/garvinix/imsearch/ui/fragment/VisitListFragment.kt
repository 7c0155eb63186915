/*
 * Shows the full visitor list, paged by the cursor in keyword, and gates opening a visitor's home
 * page. Taps check the cached UserEntity.instance: a gender-1 user must be VIP, and any other user
 * must be certified. Otherwise a recommendation or verification dialog appears instead of the
 * page.
 */
package com.garvinix.imsearch.ui.fragment

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.entity.UserListEntity
import com.garvinix.imsearch.parent.ListFragment
import com.garvinix.imsearch.ui.UserHomeActivity
import com.garvinix.imsearch.ui.adapter.UserListAdapter
import com.garvinix.imsearch.ui.decoration.SpacingItemDecoration
import com.garvinix.imsearch.ui.dialog.GirlVerifyDialog
import com.garvinix.imsearch.ui.dialog.VipRecommendDialog
import com.garvinix.imsearch.viewmodel.DefaultViewModel
import io.reactivex.rxjava3.core.Observable

/*
 * 来访更多列表
 */
class VisitListFragment : ListFragment<UserEntity, ViewDataBinding>() {

    private val userViewModel: DefaultViewModel by lazy {
        ViewModelProvider(this).get(DefaultViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        recyclerView.addItemDecoration(SpacingItemDecoration(insetTop = 10))
        enableLoadMore(true)
    }

    override fun createAdapter(): BaseQuickAdapter<UserEntity, *> {
        return UserListAdapter().apply {
            // Each check returns early after showing its dialog, so UserHomeActivity opens only
            // when the requirement for that gender is met. For example, a gender-2 user who is not
            // certified gets GirlVerifyDialog and stays on this list.
            setOnItemClickListener { _, _, position ->
                val entity = this.getItem(position)
                if (UserEntity.instance.gender == 1) {
                    if (!UserEntity.instance.isVip) {
                        VipRecommendDialog.newInstance(7).show(childFragmentManager, "recharge-dialog")
                        return@setOnItemClickListener
                    }
                } else {
                    if (!UserEntity.instance.isCert) {
                        GirlVerifyDialog.newInstance().show(childFragmentManager, "verify-dialog")
                        return@setOnItemClickListener
                    }
                }
                UserHomeActivity.start(requireContext(), entity.userId())
            }
        }
    }
    override fun createObservable(): Observable<List<UserEntity>> {
        // Uses the visitList overload without a page size; next_url replaces keyword on every
        // response.
        return Api.Companion.api.visitList(keyword).map {
            keyword = it.meta.next_url
            it.data.users
        }
    }
}
