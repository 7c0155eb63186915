/*
 * Holds one reply with its nested replies and user details, typed as a BaseNode so the adapter
 * library can place it in node lists; every field has a default, so partial data still builds an
 * instance.
 */
package com.garvinix.imsearch.entity

import com.chad.library.adapter.base.entity.node.BaseNode

data class ReplyEntity(
    var content: String? = "",
    var created_on: String? = "",
    var id: Long? = 0,
    var is_liked: Boolean? = false,
    var is_top: Int? = 0,
    var media_url: String? = "",
    var parent_id: Int? = 0,
    var received_like_number: Int? = 0,
    var replies: MutableList<ReplyEntity>? = null,
    var reply_to_user: UserEntity? = null,
    var status: Int? = 0,
    var target_id: Long? = 0,
    var target_type: Int? = 0,
    val user: UserEntity? = null
):BaseNode() {
  /**
   * Returning null makes this node a leaf, so filled replies are not exposed as children.
   */
  override val childNode: MutableList<BaseNode>?
    get() = null
}
