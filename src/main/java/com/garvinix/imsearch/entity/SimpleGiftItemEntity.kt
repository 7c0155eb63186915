/*
 * Describes one gift record between a sender and a receiver, with its quantity, timestamps and
 * status.
 */
package com.garvinix.imsearch.entity

/**
 * The first four fields are mutable; created_on and freeze_until stay raw strings; gift, status,
 * status_text, transaction_id and value may be null.
 */
data class SimpleGiftItemEntity(var can_convert : Boolean,
                                var created_on : String,
                                var created_on_text : String,
                                var freeze_until : String,
                                val gift: GiftItemEntity?,
                                val gift_id: Long,
                                val id: Long,
                                val message: String,
                                val quantity: Int,
                                val receiver: UserEntity,
                                val sender: UserEntity,
                                val status: Int?,
                                val status_text: String?,
                                val transaction_id: Int?,
                                val value: Int?)
