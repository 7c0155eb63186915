package com.garvinix.imsearch.entity

/**
 * Response of Api.talkList(): ids of the users the current user has chats with. Strings, so
 * Gson takes both numeric and string ids.
 */
data class TalkEntity(
    val user_ids: List<String> = emptyList()
)
