/*
 * Wraps a read-only list of ItemWord values under one words property.
 */
package com.garvinix.imsearch.entity

data class WordsBean(
    val words: List<ItemWord>
)
