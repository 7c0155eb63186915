/*
 * Holds one mutable UserEntity reference that must be supplied at construction.
 */
package com.garvinix.imsearch.entity.event

import com.garvinix.imsearch.entity.UserEntity

data class EventClickTalk(
   var user: UserEntity
)
