package com.garvinix.imsearch.entity

/**
 * Response of the user-list APIs; the paging cursor is in ApiResult.meta.
 */
data class UserListEntity(
    val users: List<UserEntity> = emptyList()
)
