/*
 * Lists input buttons, each showing the icon and title from its entry; a tap on a row passes that
 * entry's type to the listener set by the caller.
 */
package com.garvinix.imsearch.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvinix.imsearch.R

class InputButtonAdapter : BaseQuickAdapter<InputButtonAdapter.InputButtonEntity, BaseViewHolder>(R.layout.item_input_button) {

    init {
        setOnItemClickListener { _, _, position ->
            listener?.onClick(getItem(position).type)
        }
    }

    override fun convert(holder: BaseViewHolder, item: InputButtonEntity) {
        holder.setImageResource(R.id.image, item.resId)
        holder.setText(R.id.title, item.title)
    }

    data class InputButtonEntity(val type: Int, val resId: Int, val title: String)

    /**
     * Stays null until the caller sets it, and while it is null taps do nothing.
     */
    var listener: OnInputButtonClickListener? = null

    interface OnInputButtonClickListener {
        fun onClick(type: Int)
    }

}
