/*
 * Groups gift records into one non-null list named records.
 */
package com.garvinix.imsearch.entity

data class SimpleGiftListEntity(val records: List<SimpleGiftItemEntity>)
