package com.garvinix.imsearch.entity

/**
 * Response of Api.momentReplies(): replies to one comment.
 */
data class ReplyCommentsListEntity(
    val replies: List<ReplyEntity> = emptyList()
)
