/*
 * Binds each greeting entry to item_say_hi through data binding and opens the to_user's home page
 * on tap. LoadMoreModule adds the library's load-more support for paged lists.
 */
package com.garvinix.imsearch.ui.adapter

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.ItemSayHiBinding
import com.garvinix.imsearch.entity.SayHiUserItemEntity
import com.garvinix.imsearch.ui.UserHomeActivity
import com.garvinix.imsearch.util.setDebouncedClickListener

class SayHiListAdapter : BaseQuickAdapter<SayHiUserItemEntity, BaseViewHolder>(R.layout.item_say_hi), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: SayHiUserItemEntity) {
        val binding = DataBindingUtil.bind<ItemSayHiBinding>(holder.itemView)!!
        binding.executePendingBindings()

        // Rows whose to_user is null have their sayHiUser and click listener cleared in this call.
        if (item.to_user == null) {
            binding.sayHiUser = null
            // Pushes the cleared values onto the views now instead of at the next frame.
            binding.executePendingBindings()
            // Without this, a recycled holder would keep the listener that opened an earlier user.
            holder.itemView.setOnClickListener(null)
            return
        }
        binding.sayHiUser = item

        holder.itemView.setDebouncedClickListener {
            UserHomeActivity.start(context, item.to_user.userId())
        }
    }

}
