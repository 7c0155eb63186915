/*
 * Draws a user row with avatar, VIP badge, username and a line of birthday and city, and opens
 * that user's home page on tap.
 */
package com.garvinix.imsearch.ui.adapter

import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.ItemSayHiListBinding
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.ui.UserHomeActivity
import com.garvinix.imsearch.util.DensityUtils
import com.garvinix.imsearch.util.setDebouncedClickListener

class SayHiAdapter : BaseQuickAdapter<UserEntity, BaseViewHolder>(R.layout.item_say_hi_list) {

    override fun convert(holder: BaseViewHolder, item: UserEntity) {
        // The !! throws if item_say_hi_list is not a data-binding layout.
        val binding = DataBindingUtil.bind<ItemSayHiListBinding>(holder.itemView)!!
        binding.executePendingBindings()
        // 头像
        Glide.with(context)
            .load(item.avatar_url)
            .placeholder(R.drawable.ic_def_rect_image)
            .error(R.drawable.ic_def_image_error)
            .transforms(CenterCrop(), RoundedCorners(DensityUtils.dpToPx(context, 10f)))
            .into(binding.ivAvatar)
        // The badge is set in both cases so a recycled row does not keep another user's VIP state.
        binding.ivVip.visibility = if (item.isVip) View.VISIBLE else View.GONE
        binding.tvUsername.text = item.username
        // infoStr starts empty, so the separator is added only when a birthday is already in it.
        var infoStr = ""
        // Birthday and city are joined by "·". With only one value the text shows it alone, and with
        // neither value it is empty.
        if (!TextUtils.isEmpty(item.birthday_f)) {
            infoStr += item.birthday_f
        }
        if (!TextUtils.isEmpty(item.city_f)) {
            if (infoStr.isNotEmpty()) infoStr += "·"
            infoStr += item.city_f
        }
        binding.tvInfo.text = infoStr

        holder.itemView.setDebouncedClickListener {
            // The id comes from the item bound in this call, so a recycled row opens the user it
            // now shows.
            UserHomeActivity.start(context, item.id)
        }
    }
}
