/*
 * Moment post request; text and loc_desc are required, images default empty.
 */
package com.garvinix.imsearch.entity

data class RequestMomentAdd(
  val text: String,
  val loc_desc: String,
  val imgs: List<AlbumEntity> = emptyList(),
  var bgm_url: String? = null
)
