package com.garvinix.imsearch.entity

/**
 * One phone-book contact collected by ContactLoader; calling_code is e.g. "+86".
 */
data class Contact(
    var contact_id: Long = 0,
    var nickname: String? = null,
    var number: String? = null,
    var calling_code: String? = null,
    var email: String? = null,
    var organization: String? = null
)
