/*
 * All comment fields are nullable; ids default to 0, content null, media_url empty.
 */
package com.garvinix.imsearch.entity.event

data class EventCommentMoment(
    var target_id: Long? = 0,
    var content: String? = null,
    var parent_id: Long? = 0,
    var reply_to_user_id: Long? = 0,
    var media_url: String? = ""
)
