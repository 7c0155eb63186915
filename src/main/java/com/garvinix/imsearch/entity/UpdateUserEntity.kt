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
    val desc3: String? = null,
    // The settings screen's privacy switches (the same names as on UserEntity).
    val is_hidden: Boolean? = null,
    val is_protect: Boolean? = null,
    val is_contact_block: Boolean? = null,
    val is_invisible: Boolean? = null,
    val is_sms_notify: Boolean? = null,
    // A newly recorded voice introduction (uploaded file URL, length in seconds).
    val voice_url: String? = null,
    val voice_duration: Int? = null
)
