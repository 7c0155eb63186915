/*
 * Lists recharge options with one selected entry. A click clears isSelected on the last clicked
 * view, marks the new view and records its position. convert re-clicks the row at
 * selectedPosition, which starts at 0, so that entry shows as selected when bound. selectedItem
 * returns the matching RechargeEntity, or null for an empty list.
 */
package com.garvinix.imsearch.ui.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.DialogItemRechargeDiamondBinding
import com.garvinix.imsearch.entity.RechargeEntity

class RechargeDiamondAdapter :
    BaseQuickAdapter<RechargeEntity, BaseViewHolder>(R.layout.dialog_item_recharge_diamond, null),
    OnItemClickListener {
    /**
     * This holds only the last clicked view, so the selection can be cleared on the next click.
     */
    private var selectedView: View? = null
    var selectedPosition = 0
    val selectedItem: RechargeEntity? get() = if (itemCount == 0) null else getItem(selectedPosition)

    init {
        setOnItemClickListener(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        selectedView?.isSelected = false
        selectedView = view
        selectedView!!.isSelected = true
        selectedPosition = position
    }

    override fun convert(holder: BaseViewHolder, item: RechargeEntity) {
        with(DataBindingUtil.bind<DialogItemRechargeDiamondBinding>(holder.itemView)!!) {
            recharge = item

            if (holder.absoluteAdapterPosition == selectedPosition) {
                // performClick goes through the item click listener registered in init, so
                // onItemClick marks this row and records the selection.
                holder.itemView.performClick()
            }
        }
    }
}
