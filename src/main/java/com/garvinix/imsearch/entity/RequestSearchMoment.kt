/*
 * Moment search filters; coordinates default to 0.0, city and user null.
 */
package com.garvinix.imsearch.entity

data class RequestSearchMoment(
  val city_id: Int? = null,
  val longitude: Double? = 0.0,
  val latitude: Double? = 0.0,
  val user_id: String? = null
)
