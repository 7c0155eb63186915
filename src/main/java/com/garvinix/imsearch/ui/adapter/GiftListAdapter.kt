/*
 * Renders a paged list of sent-gift history rows through LoadMoreModule, filling the text views by
 * hand from a SimpleGiftItemEntity. Tapping the receiver's name opens that user's home screen.
 */
package com.garvinix.imsearch.ui.adapter

import android.annotation.SuppressLint
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.ItemGiftHistoryBinding
import com.garvinix.imsearch.entity.SimpleGiftItemEntity
import com.garvinix.imsearch.ui.UserHomeActivity
import com.garvinix.imsearch.util.setDebouncedClickListener

class GiftListAdapter :
    BaseQuickAdapter<SimpleGiftItemEntity, BaseViewHolder>(R.layout.item_gift_history), LoadMoreModule {
    @SuppressLint("CheckResult")
    override fun convert(holder: BaseViewHolder, item: SimpleGiftItemEntity) {
        val binding = DataBindingUtil.bind<ItemGiftHistoryBinding>(holder.itemView)!!
        binding.apply {
            executePendingBindings()
            tvUserName.text = item.receiver.username
            // The gift is force-unwrapped, so an entry without a gift throws. For example, a gift
            // named Rose with quantity 3 reads "的礼物[Rose] x 3".
            giftText.text = "的礼物[${item.gift!!.name}] x ${item.quantity}"
            createdText.text = item.created_on_text
            // The value is shown with a leading "- ", for example 50 becomes "- 50".
            valueText.text = "- ${item.value}"
            statusText.text = item.status_text

            tvUserName.setDebouncedClickListener {
                UserHomeActivity.start(context, item.receiver.userId())
            }

        }
    }
}
