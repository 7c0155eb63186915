/*
 * Holds one mutable TUIMessageBean reference that must be supplied at construction.
 */
package com.garvinix.imsearch.entity.event

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean

data class EventMsgResend(
   var msg: TUIMessageBean
)
