/*
 * Holds a single mutable Int named i, required when the object is built.
 */
package com.garvinix.imsearch.entity.event

data class EventLoginIm(
   var i: Int,
)
