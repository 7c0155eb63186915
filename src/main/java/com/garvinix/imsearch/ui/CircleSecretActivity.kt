/*
 * Shows a list of rules fetched from the policy endpoint, each with an agree checkbox, and lets
 * the user leave only once every rule is checked. initView subscribes to the request with a
 * loading indicator and disposal on ON_DESTROY, and onResult fills in the title and the list.
 * RuleAdapter records checked rows in checkedPositions, which onNext reads; back presses are
 * swallowed and the toolbar icon is removed, so the screen closes from onNext.
 */
package com.garvinix.imsearch.ui

import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.Lifecycle
import autodispose2.androidx.lifecycle.autoDispose
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.ApiResult
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.databinding.RecyclerBaseBinding
import com.garvinix.imsearch.entity.Rule
import com.garvinix.imsearch.entity.RulesEntity
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.util.ToastUtils

class CircleSecretActivity : BindingActivity<RecyclerBaseBinding>(R.layout.activity_circle_secret, "魅力女生认证") {
    val adapter = RuleAdapter()

    override fun initView() {
        toolbar.navigationIcon = null
        binding.recyclerView.adapter = adapter
        with(RxUtils) {
            Api.Companion.api.policy
                .subscribeOnIoObserveOnMain() //切换线程
                .withLoading(this@CircleSecretActivity)
                .autoDispose(this@CircleSecretActivity, Lifecycle.Event.ON_DESTROY)
                .subscribe(this@CircleSecretActivity::onResult)
        }
    }

    private fun onResult(result: ApiResult<RulesEntity>) {
        if (result.isOk) {
            title = result.data.title
            // Cleared before the new list is set, because the stored indices refer to positions in
            // the old list.
            adapter.checkedPositions.clear()
            adapter.setList(result.data.rules)
        }
    }

    fun onNext(v: View) {
        // Any unchecked index stops with a toast; an empty list passes and finishes at once.
        for ((i, rule) in adapter.data.withIndex()) {
            if (i !in adapter.checkedPositions) {
                ToastUtils.showToast("请点击知道了")
                return
            }
        }
        finish()
    }

    override fun onBackPressed() {
        //不允许返回
    }

    inner class RuleAdapter : BaseQuickAdapter<Rule, BaseViewHolder>(R.layout.item_rule) {
        val checkedPositions = mutableSetOf<Int>()
        override fun convert(holder: BaseViewHolder, item: Rule) {
            holder.setText(R.id.tv_rule_title, item.title)
            holder.setText(R.id.tv_rule_content, item.content)
            val cb = holder.getView<CheckBox>(R.id.cb_agree)
            // Detached first so that setting isChecked on a recycled view does not fire the
            // previous row's listener and change the set.
            cb.setOnCheckedChangeListener(null)
            // Subtracting headerLayoutCount turns the adapter position into a data index; for
            // example, with one header, adapter position 3 is rule 2.
            cb.isChecked = (holder.adapterPosition - headerLayoutCount) in checkedPositions
            cb.setOnCheckedChangeListener { _, isChecked ->
                val pos = holder.adapterPosition - headerLayoutCount
                if (isChecked) checkedPositions.add(pos) else checkedPositions.remove(pos)
            }
        }
    }
}
