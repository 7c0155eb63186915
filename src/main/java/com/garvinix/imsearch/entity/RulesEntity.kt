package com.garvinix.imsearch.entity

/**
 * Response of Api.getPolicy(): page title and its rules.
 */
data class RulesEntity(
    val title: String? = "",
    val rules: MutableList<Rule> = mutableListOf()
)
