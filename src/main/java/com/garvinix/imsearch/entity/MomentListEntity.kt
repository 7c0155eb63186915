package com.garvinix.imsearch.entity

/**
 * Response of Api.moment / momentMy / momentUser; the paging cursor is in ApiResult.meta.
 */
data class MomentListEntity(
    val moments: List<MomentEntity> = emptyList()
)
