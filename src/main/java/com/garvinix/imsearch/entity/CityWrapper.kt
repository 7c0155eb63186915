/*
 * Carries a nullable city with a flag that defaults to false.
 */
package com.garvinix.imsearch.entity

data class CityWrapper(
    var city: City?,
    var fromIndex: Boolean = false
)
