/*
 * Feedback or report request; every field is optional, desc defaults empty.
 */
package com.garvinix.imsearch.entity

data class RequestFeedBack(
  val user_id: String? = null,
  val report_type: String? = null,
  val obj_id: String? = null,
  val desc: String? = "",
  val imgs: List<String>? = null,
  val reported_user_id: String? = null
)
