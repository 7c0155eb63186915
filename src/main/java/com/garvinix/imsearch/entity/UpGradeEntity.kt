package com.garvinix.imsearch.entity

/**
 * The "upgrade" block of GlobalConfigEntity: download url, release notes and whether the update
 * is mandatory.
 */
data class UpGradeEntity(
    val url: String? = null,
    val message: String = "",
    val force: Boolean = false
)
