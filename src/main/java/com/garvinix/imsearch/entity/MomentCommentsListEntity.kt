/*
 * Wraps a comment list that defaults to an empty mutable list.
 */
package com.garvinix.imsearch.entity

data class MomentCommentsListEntity(
    val comments:MutableList<CommentEntity> = mutableListOf()
)
