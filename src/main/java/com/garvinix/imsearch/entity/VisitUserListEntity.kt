/*
 * Wraps a list of VisitUserEntity visitors as a single object.
 */
package com.garvinix.imsearch.entity

data class VisitUserListEntity(
    val users: List<VisitUserEntity>
)
