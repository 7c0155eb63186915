/*
 * Builds a comment tree list from three node providers and picks each row's provider from the
 * node's class.
 */
package com.garvinix.imsearch.ui.adapter.comment

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.module.LoadMoreModule
import com.garvinix.imsearch.entity.CommentEntity
import com.garvinix.imsearch.entity.ReplyEntity

class CommentAdapter() : BaseNodeAdapter(null), LoadMoreModule {
    init {
        addFullSpanNodeProvider(FirstCommentProvider())
        addNodeProvider(ReplyCommentProvider())
        addFooterNodeProvider(MoreCommentProvider())
    }
    // 以下是判断分支的代码
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val item = data[position]
        // Types 0, 1 and 2 must match the itemViewType of the first-comment, reply and more
        // providers. Any other node gets -1, which no registered provider handles.
        return when {
            item is CommentEntity -> 0
            item is ReplyEntity -> 1
            item is TreeNode -> 2
            else -> -1
        }
    }
}
