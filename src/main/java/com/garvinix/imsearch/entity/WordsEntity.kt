/*
 * Wraps a read-only list of plain strings under one words property.
 */
package com.garvinix.imsearch.entity

data class WordsEntity(
    val words:List<String>
)
