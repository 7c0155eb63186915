/*
 * Renders the footer row under a comment that expands or collapses its replies, switching two
 * controls by the TreeNode's state.
 */
package com.garvinix.imsearch.ui.adapter.comment

import android.view.View

import androidx.databinding.DataBindingUtil

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.CommendLayoutMoreBinding
import com.garvinix.imsearch.entity.CommentEntity

class MoreCommentProvider : BaseNodeProvider() {
    /**
     * Type 2 matches the value CommentAdapter.getItemType returns for a TreeNode.
     */
    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.commend_layout_more

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val treeNode = item as TreeNode
        val binding = DataBindingUtil.bind<CommendLayoutMoreBinding>(helper.itemView)!!
        // State 0 shows only the expand control, with a label built from treeNode.level. State 1
        // shows both controls with a generic expand label. Any other state shows only the collapse
        // control.
        when (treeNode.state) {
            // 收起子评论
            0 -> {
                binding.moreLayoutOpen.visibility = View.VISIBLE
                binding.moreLayoutClose.visibility = View.GONE
                val index = getAdapter()?.findParentNode(treeNode)!!
                val item = getAdapter()?.data?.get(index) as CommentEntity


                binding.expandMoreText.text = "展开" + treeNode.level + "条回复"
                binding.collapseText.text = "收起"
            }
            // 展开子评论
            1 -> {
                binding.moreLayoutOpen.visibility = View.VISIBLE
                binding.moreLayoutClose.visibility = View.VISIBLE
                binding.expandMoreText.text = "展开更多回复"
                binding.collapseText.text = "收起"
            }
            else -> {
                // The labels are still set here even though the expand view is hidden, so every
                // branch leaves both texts defined for a reused holder.
                binding.moreLayoutOpen.visibility = View.GONE
                binding.moreLayoutClose.visibility = View.VISIBLE
                binding.expandMoreText.text = "展开更多回复"
                binding.collapseText.text = "收起"
            }
        }
    }

}
