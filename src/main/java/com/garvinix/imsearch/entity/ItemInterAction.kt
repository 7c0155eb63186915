/*
 * Holds one interaction record: the acting user, its type, related id and display text lines.
 */
package com.garvinix.imsearch.entity

data class ItemInterAction(
        val actor_user: UserEntity,
        val created_on_f: String,
        val display_text: MutableList<String>,
        val id: Int,
        val interaction_type: Int,
        val related_id: Int

)
