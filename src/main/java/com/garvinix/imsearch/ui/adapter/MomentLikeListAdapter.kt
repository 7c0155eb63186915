/*
 * Shows a paged list of users who liked a moment. Each row binds the liking user, and tapping the
 * avatar opens that user's home screen.
 */
package com.garvinix.imsearch.ui.adapter

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.ItemMomentLikeListBinding
import com.garvinix.imsearch.entity.SimpleUserItemEntity
import com.garvinix.imsearch.ui.UserHomeActivity
import com.garvinix.imsearch.util.setDebouncedClickListener

class MomentLikeListAdapter : BaseQuickAdapter<SimpleUserItemEntity, BaseViewHolder>(R.layout.item_moment_like_list), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: SimpleUserItemEntity) {
        DataBindingUtil.bind<ItemMomentLikeListBinding>(holder.itemView)!!.apply {
            // Flushes pending bindings before the user variable is changed below.
            executePendingBindings()
            // Without from_user, the user variable and the avatar click handler are cleared for
            // this item.
            if (item.from_user == null) {
                user = null
                avatar.setOnClickListener(null)
                // The lambda passed to apply is inline, so this return leaves convert itself and
                // skips the binding and the click setup that follow.
                return
            }
            user = item.from_user

            avatar.setDebouncedClickListener {
                // from_user was checked non-null above, but it is read again here when the click
                // happens.
                UserHomeActivity.start(context, item.from_user!!.userId())
            }
        }
    }
}
