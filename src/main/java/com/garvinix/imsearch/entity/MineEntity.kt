package com.garvinix.imsearch.entity

/**
 *  我的信息
 */
data class MineEntity(val me: UserEntity = UserEntity(), val session_key: String = "")
