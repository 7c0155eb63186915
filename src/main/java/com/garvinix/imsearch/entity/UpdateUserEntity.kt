package com.garvinix.imsearch.entity

/**
 * Request body of Api.userUpdate. Only the fields that are set are sent: Gson leaves nulls out.
 */
data class UpdateUserEntity(
    val avatar_url: String? = null,
    val username: String? = null,
    val birthday: String? = null,
    val invite: String? = null,
    val gender: Int? = null,
    val height: String? = null,
    val weight: String? = null,
    val job: String? = null,
    val desc3: String? = null
)
