/*
 * Holds one non-null Long target_id, required at construction yet reassignable later.
 */
package com.garvinix.imsearch.entity.event

data class EventLikeMoment(
    var target_id: Long,
)
