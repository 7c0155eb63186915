/*
 * Pairs a non-null user with its non-null Permission.
 */
package com.garvinix.imsearch.entity

data class SingleUserModel(
    val user: UserEntity,
    val permission: Permission
)
