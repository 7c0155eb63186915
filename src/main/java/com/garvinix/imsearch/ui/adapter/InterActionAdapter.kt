/*
 * Binds ItemInterAction rows into the item_action data-binding layout inside a BaseQuickAdapter
 * with load-more support. When the load-more footer holder is created, it sets the end-of-list
 * text based on the adapter's current item count. convert fills in the actor user, the creation
 * time and up to three display texts, and underlines the third text.
 */
package com.garvinix.imsearch.ui.adapter

import android.graphics.Paint
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.ItemActionBinding
import com.garvinix.imsearch.entity.ItemInterAction

class InterActionAdapter : BaseQuickAdapter<ItemInterAction, BaseViewHolder>(R.layout.item_action), LoadMoreModule {
    /**
     * The footer text is chosen only when the footer holder is created, so the item count at that
     * moment decides it. With 6 items, the end text is blank; with 12, the message is shown.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        var now = super.onCreateViewHolder(parent, viewType)
        //加载更多的footer
        if (viewType == BaseQuickAdapter.LOAD_MORE_VIEW) {
            if (getItemCount() < 10) {
                //列表较短时不显示结束提示
                var textView = loadMoreModule.loadMoreView.getLoadEndView(now)
                    .findViewById<FrameLayout>(R.id.load_more_load_end_view)!!
                // This expects the first child of the end FrameLayout to be a TextView; any other
                // view type makes the cast throw.
                var child = textView.getChildAt(0) as TextView
                child.setText("")


            } else {
                var textView = loadMoreModule.loadMoreView.getLoadEndView(now)
                    .findViewById<FrameLayout>(R.id.load_more_load_end_view)!!
                var child = textView.getChildAt(0) as TextView
                child.setText("没有更多消息了")
            }
        }
        return now
    }

    override fun convert(holder: BaseViewHolder, item: ItemInterAction) {
        // This attaches to the binding of the item view, and the non-null assertion throws if the
        // layout is not a data-binding layout.
        val binding: ItemActionBinding = DataBindingUtil.bind<ItemActionBinding>(holder.itemView)!!;
        binding.executePendingBindings()
        binding.setActorUser(item.actor_user)
        binding.createdOnText.text = item.created_on_f

        // Holders are recycled, so all three texts and the underline are cleared first; otherwise
        // a previous row's values would remain.
        binding.displayText0.text = ""
        binding.displayText1.text = ""
        binding.displayText2.text = ""
        binding.displayText2.paintFlags = binding.displayText2.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        //display_text不足三项时忽略
        try {
            // With two entries, text0 and text1 are filled, index 2 throws and the catch ends the
            // try, so text2 stays empty and is not underlined.
            binding.displayText0.text = item.display_text[0]
            binding.displayText1.text = item.display_text[1]
            binding.displayText2.text = item.display_text[2]
            val target = binding.displayText2
            // The underline is added only when a third entry exists.
            target.paintFlags = target.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } catch (e: Exception) {
        }
    }
}
