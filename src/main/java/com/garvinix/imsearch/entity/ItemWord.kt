/*
 * Holds one text item with its author id, status and creation time.
 */
package com.garvinix.imsearch.entity

data class ItemWord(
        val content: String,
        val created_on: String,
        val id: Int,
        val status: Int,
        val user_id: Int
)
