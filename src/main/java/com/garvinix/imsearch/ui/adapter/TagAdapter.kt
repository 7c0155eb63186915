/*
 * Puts each string in the list into the view with id tag, using the layout the caller passes,
 * which must contain that id.
 */
package com.garvinix.imsearch.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvinix.imsearch.R

class TagAdapter(data: MutableList<String>, layout: Int) : BaseQuickAdapter<String, BaseViewHolder>(layout, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tag, item)
    }
}
