package com.garvinix.imsearch.upgrade

/**
 * A new app version offered by the config: where to download it, its release notes, and whether
 * the user must take it.
 */
data class UpgradeInfo(
    val url: String,
    val updateDesc: String,
    val force: Boolean
)
