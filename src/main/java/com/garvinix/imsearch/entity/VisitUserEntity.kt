/*
 * Holds one visitor's profile for a multi-type list adapter, which picks each row's layout from
 * itemType; every property has a default value.
 */
package com.garvinix.imsearch.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class VisitUserEntity(
    val id: String = "",
    var avatar_url: String = "",
    var last_seen_on_f: String = "",
    var username: String = "",
    var gender: Int = 1,
    val cert_level: Int = 0,
    val tags: MutableList<String> = mutableListOf(),
    val vip_level: Int = 0,
    val visit_time: Long = 0L
) : MultiItemEntity {
    // A masked username ("**") selects item type 1, otherwise type 2
    override val itemType: Int
        get() = if (username.contains("**")) 1 else 2

}
