package com.garvinix.imsearch.entity

/**
 * Response of Api.sayHiList().
 */
data class SayHiUserListEntity(
    val users: List<SayHiUserItemEntity> = emptyList()
)
