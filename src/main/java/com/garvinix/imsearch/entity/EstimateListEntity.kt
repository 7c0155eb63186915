package com.garvinix.imsearch.entity

/**
 * Response of Api.estimateList(next). Nothing in the app reads it yet, so it declares only the
 * list it is expected to carry.
 */
data class EstimateListEntity(
    val estimates: List<EstimateEntity> = emptyList()
)
