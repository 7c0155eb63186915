/*
 * Mutable comment fields, all nullable; target_id defaults to 0 while the others default to null.
 */
package com.garvinix.imsearch.entity

data class MomentCommentEntity(

    var target_id: Long? = 0,

    var content: String? = null,

    var parent_id: Long? = null,

    var reply_to_user_id: Long? = null,
    var media_url: String? = null
)
