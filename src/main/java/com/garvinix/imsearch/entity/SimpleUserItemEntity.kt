/*
 * Pairs two users, user and from_user, either of which may be null.
 */
package com.garvinix.imsearch.entity

data class SimpleUserItemEntity(val user: UserEntity?, val from_user: UserEntity?)
