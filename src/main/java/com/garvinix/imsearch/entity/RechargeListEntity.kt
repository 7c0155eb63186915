package com.garvinix.imsearch.entity

/**
 * Response of Api.diamondProducts() / orderProducts(). default is the preselected product index,
 * pay_list the offered pay channels (0 and/or 1) and type the preselected channel (1 = second).
 */
data class RechargeListEntity(
    val products: List<RechargeEntity> = emptyList(),
    val default: Int = 0,
    val pay_list: List<Int> = emptyList(),
    val type: Int = 0
)
