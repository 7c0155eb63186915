/*
 * Holds one mutable, non-null String id that has no default value.
 */
package com.garvinix.imsearch.entity.event

data class EventLikeUser(
   var id: String
)
