package com.garvinix.imsearch.entity

/**
 * Response of Api.getSharedLink(); an empty link hides the share entries.
 */
data class ShareEntity(
    val link: String? = null
) : java.io.Serializable
