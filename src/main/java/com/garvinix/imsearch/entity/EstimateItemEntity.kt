package com.garvinix.imsearch.entity

/**
 * One rating row: a category name and its star score. score is a var so the rating bar can
 * write into it.
 */
data class EstimateItemEntity(
    val name: String = "",
    var score: Float = 0f
)
