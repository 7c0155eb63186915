package com.garvinix.imsearch.entity

/**
 * One sent "say hi": the user greeted, the text and when. to_user is a val so callers can
 * smart-cast it after a null check.
 */
data class SayHiUserItemEntity(
    val to_user: UserEntity? = null,
    val content: String? = "",
    val created_on: String? = ""
)
