/*
 * Models a comment as a tree node whose replies list serves as its children; most fields are
 * nullable with defaults.
 */
package com.garvinix.imsearch.entity

import com.chad.library.adapter.base.entity.node.BaseNode
import com.garvinix.imsearch.ui.adapter.comment.TreeNode

/**
 * 评论
 */

data class CommentEntity(
    var content: String? = "",
    var created_on: String? = "",
    var id: Long? = 0,
    var is_liked: Boolean? = false,
    var is_top: Int? = 0,
    var media_url: String? = "",
    var parent_id: Int? = 0,
    var received_like_number: Int? = 0,
    var replies: MutableList<BaseNode> = mutableListOf(),
    var reply_to_user: UserEntity? = null,
    var status: Int? = 0,
    var target_id: Long? = 0,
    var target_type: Int? = 0,
    var childNextPage: String? = null,
    val user: UserEntity? = null
) : BaseNode() {
    override val childNode: MutableList<BaseNode>
        get() {
            // Only when id is exactly 10 and no replies exist is one TreeNode built with 1
            // appended; later reads add nothing because the list is no longer empty.
            if (id == 10L && replies.isEmpty()) {
                replies.add(TreeNode(1))
            }
            return replies
        }
}
