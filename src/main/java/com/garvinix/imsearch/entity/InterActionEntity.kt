/*
 * Wraps a mutable list of ItemInterAction entries under one interactions field.
 */
package com.garvinix.imsearch.entity

data class InterActionEntity(val interactions: MutableList<ItemInterAction>)
