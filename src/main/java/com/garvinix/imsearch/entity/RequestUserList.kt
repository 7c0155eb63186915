package com.garvinix.imsearch.entity

/**
 * Request body of the home user lists (nearby, vipUsers, girlUsers, newUsers...). city is a
 * city code; null fields are left out of the JSON.
 */
data class RequestUserList(
    val lng: String? = null,
    val lat: String? = null,
    val city: String? = null,
    val sex: String? = null
)
