/*
 * Shows a paged list of visitors with their avatar, name and last-seen text. Tapping a row opens
 * that visitor's home page only after the current user passes a check: VIP status when gender is
 * 1, certification otherwise. The adapter is its own click listener, and the injected
 * FragmentManager is used to show the dialogs for a failed check.
 */
package com.garvinix.imsearch.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvinix.imsearch.R
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.entity.VisitUserEntity
import com.garvinix.imsearch.ui.UserHomeActivity
import com.garvinix.imsearch.ui.dialog.GirlVerifyDialog
import com.garvinix.imsearch.ui.dialog.VipRecommendDialog

class MeVisitAdapter(private val fragmentManager: FragmentManager) : BaseQuickAdapter<VisitUserEntity, BaseViewHolder>(R.layout.item_me_visit, null), LoadMoreModule, OnItemClickListener {
    init {
        setOnItemClickListener(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // The load-end text is set only when the load-more holder is created. Fewer than 6 items
        // at that moment blanks it, so a short list shows no end message; otherwise the standard
        // end string is used.
        if (viewType == BaseQuickAdapter.LOAD_MORE_VIEW) {
            if (itemCount < 6) {
                loadMoreModule.loadMoreView.getLoadEndView(holder).let {
                    (it.findViewById<FrameLayout>(R.id.load_more_load_end_view)!!.getChildAt(0) as TextView).text = ""
                }
            } else {
                loadMoreModule.loadMoreView.getLoadEndView(holder).let {
                    (it.findViewById<FrameLayout>(R.id.load_more_load_end_view)!!.getChildAt(0) as TextView).text = context.getString(R.string.brvah_load_end)
                }
            }
        }
        return holder
    }

    override fun convert(holder: BaseViewHolder, item: VisitUserEntity) {
        Glide.with(context).load(item.avatar_url)
            .placeholder(R.drawable.def_avatar_round)
            .circleCrop().into(holder.getView<ImageView>(R.id.avatar))
        holder.setText(R.id.userName, item.username)
        // last_seen_on_f is shown exactly as received, with no local formatting.
        holder.setText(R.id.visit_time, item.last_seen_on_f)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Users whose gender is not 1 go through the certification check instead. Either failed
        // check shows its dialog and returns before the item is read, so no page opens.
        if(UserEntity.instance.gender == 1) {
            if(!UserEntity.instance.isVip) {
                VipRecommendDialog.newInstance(1).show(fragmentManager, "recharge-dialog")
                return
            }
        } else {
            if(!UserEntity.instance.isCert) {
                GirlVerifyDialog.newInstance().show(fragmentManager, "verify-dialog")
                return
            }
        }
        val item = getItem(position)
        UserHomeActivity.start(context, item.id)
    }
}
