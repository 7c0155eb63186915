/*
 * Event object that carries the target id of the comments to show.
 */
package com.garvinix.imsearch.entity.event

data class EventShowComment(var target_id: Long)
