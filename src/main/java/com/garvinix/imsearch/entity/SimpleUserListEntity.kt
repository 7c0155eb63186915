/*
 * Groups SimpleUserItemEntity pairs into one non-null users list.
 */
package com.garvinix.imsearch.entity

data class SimpleUserListEntity(val users: List<SimpleUserItemEntity>)
