/*
 * Shows one gift per row: its name as the title, its small image loaded by Glide with a default
 * image while loading, and its price followed by a fixed unit suffix as the subtitle.
 */
package com.garvinix.imsearch.ui.adapter

import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.ItemGiftBinding
import com.garvinix.imsearch.entity.GiftItemEntity

class GiftAdapter : BaseQuickAdapter<GiftItemEntity, BaseViewHolder>(R.layout.item_gift) {

    override fun convert(holder: BaseViewHolder, item: GiftItemEntity) {
        // The !! throws if item_gift is not a data-binding layout, so the layout has to stay one.
        val binding = DataBindingUtil.bind<ItemGiftBinding>(holder.itemView)!!
        binding.executePendingBindings()

        binding.title.text = item.name
        Glide.with(context)
            .load(item.small_image_url)
            .placeholder(R.mipmap.ic_def_img)
            .into(binding.icon)
        binding.subtitle.text = "${item.price} 钻石"
    }
}
