package com.garvinix.imsearch.entity

/**
 * One rule row of the circle rules page.
 */
data class Rule(
    val title: String = "",
    val content: String = ""
)
