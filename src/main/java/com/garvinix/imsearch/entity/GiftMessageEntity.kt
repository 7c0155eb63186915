package com.garvinix.imsearch.entity

/**
 *  礼物
 */
data class GiftMessageEntity(
    // 礼物ID
    var gift_id: Long,
    // 礼物名称
    var gift_name: String,
    // 礼物图片
    var gift_image: String,
    // 礼物价格金币数
    var price: Long,
    // 礼物数量
    var quantity: Int,
    // 是否是连击礼物
    var is_combo: Boolean,
    // 记录ID，区分消息ID用途
    var record_id: Int,
    // 消息唯一id
    var request_id: String,
    // 消息推送时间
    var timestamp: Long,
    var unknownMsg: String,
    // 发送方信息
    var sender: SenderEntity,
    // 接收方信息
    var receiver: SenderEntity
)
