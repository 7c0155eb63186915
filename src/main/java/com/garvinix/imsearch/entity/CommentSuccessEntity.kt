/*
 * Holds a comment id together with a success flag.
 */
package com.garvinix.imsearch.entity

data class CommentSuccessEntity(
    val comment_id: Long,
    val success: Boolean
)
