/*
 * Holds a flat set of app-wide configuration values: three lists kept as raw Gson JsonArray
 * values, a mutable list of strings, an optional upgrade entity, many Boolean feature switches and
 * several optional text strings.
 */
package com.garvinix.imsearch.entity

import com.google.gson.JsonArray

/**
 * The first five fields are var and can be reassigned in place; every later field is val, so
 * changing one needs copy().
 */
data class GlobalConfigEntity(
    var hotCity: JsonArray?,
    var women_jobs: JsonArray?,
    var man_jobs: JsonArray?,
    var white_admin_list: MutableList<String>,
    var chat_warning: String?,
    val upgrade: UpGradeEntity?,
    val showMoment: Boolean, // 展示动态
    val hiddenIndex: Boolean, // 隐藏首页
    val openSignIn: Boolean, // 开放签到
    val can_msg_withdraw: Boolean, // 消息是否可撤回
    val hidden_fire_pic: Boolean, // 临时消息 是否隐藏
    val hidden_wx: Boolean, //隐藏加微信按钮
    val verify_hidden_wx: Boolean,
    val avatar_require: Boolean, //  头像必须
    val privacy_vip_only: Boolean, // 隐私模式只有VIP能开启
    val showAllMessage: Boolean,
    val invisible_vip_only: Boolean, // 隐身模式只有vip能开启
    val moment_nearby_first: Boolean, // 动态 附近优先开启
    val show_im_read: Boolean, // 私聊消息已读
    val app_in_review: Boolean, // 发布审核
    val show_woman_list: Boolean, // 女性列表是否展示
    val is_hotfix_need: Boolean, // 热更新
    val show_all_read: Boolean,
    val show_im_location: Boolean,
    val showInvisibleBtn: Boolean, // 隐身模式开关
    val invisibleBtnTip: String?,
    val helperAccount: String?,
    val helperTip: String?,
    val helpQr: String?,
    val helpQrAlertTip: String?,
    val helpQrTip: String?
)
