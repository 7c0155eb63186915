package com.garvinix.imsearch.entity

/**
 * Response of Api.canTalk(): whether a chat may be opened, and the quota shown by the unlock
 * dialog when it may not.
 */
data class CanTalk(
    val canTalk: Boolean = false,
    val permission: Permission = Permission()
)
