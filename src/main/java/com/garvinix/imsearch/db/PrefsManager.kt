/*
 * Maps keys in the private SharedPreferences file "mask" to typed Kotlin properties. Every getter
 * reads the file's in-memory copy on each access and falls back to a default when the key is
 * absent, so no value is cached here. Most setters use apply, which updates memory at once and
 * writes to disk later. The sessionKey setter and clearAll use commit, which blocks until the disk
 * write ends. saveUser writes a whole profile in one batch, and clearAll removes only the keys
 * listed by getAllKeys, so every other flag, date and tip outlives a logout.
 */
package com.garvinix.imsearch.db

import android.content.Context
import android.content.SharedPreferences
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.entity.UserEntity

/**
 * SharedPreferences 统一管理类
 */
object PrefsManager {

    /**
     * Created on the first access to PrefsManager, so XQuApplication.application must already hold
     * a usable Context by then; MODE_PRIVATE keeps the file to this app's user id.
     */
    private val prefs: SharedPreferences = XQuApplication.application
        .getSharedPreferences("mask", Context.MODE_PRIVATE)

    /**
     * The vipLevel value is thrown away; the read only makes object creation do one getInt on
     * prefs, which waits until the file has been loaded from disk.
     */
    init {
        vipLevel
    }

    /**
     * Returns the object itself, so getInstance().vipLevel and PrefsManager.vipLevel reach the
     * same preferences.
     */
    fun getInstance(): PrefsManager {
        return this
    }

    // ========== 用户基本信息 ==========
    var sessionKey: String
        get() = prefs.getString("session_key", "")!!
        set(value) = prefs.edit().putString("session_key", value).commit().let { }

    /**
     * Like the other read-only user fields, id has no single-key setter; saveUser writes it, and a
     * missing key reads as an empty string.
     */
    val id: String
        get() = prefs.getString("id", "")!!

    val username: String
        get() = prefs.getString("username", "")!!

    val gender: Int
        get() = prefs.getInt("gender", 0)

    val birthday: String
        get() = prefs.getString("birthday", "")!!

    /**
     * Unlike the neighbouring fields this one is nullable, yet saveUser stores an empty string
     * when user.city is null, so a saved null and an absent key both read back as empty.
     */
    val city: String?
        get() = prefs.getString("city", "")

    val cityName: String
        get() = prefs.getString("city_name", "")!!

    val province: String
        get() = prefs.getString("province", "")!!

    val job: String
        get() = prefs.getString("job", "")!!

    /**
     * Written both here and by saveUser, which puts user.diamond; the write that runs last wins,
     * e.g. diamond = 50 followed by saveUser with 30 leaves 30.
     */
    var diamond: Int
        get() = prefs.getInt("diamond", 0)
        set(value) = prefs.edit().putInt("diamond", value).apply()

    val certLevel: Int
        get() = prefs.getInt("certLevel", 0)

    val weight: Int
        get() = prefs.getInt("weight", 0)

    val height: Int
        get() = prefs.getInt("height", 0)

    val receivedLikeNumber: Int
        get() = prefs.getInt("received_like_number", 0)

    // ========== 用户状态信息 ==========
    val isInvisible: Boolean
        get() = prefs.getBoolean("is_invisible", false)

    val isSmsNotify: Boolean
        get() = prefs.getBoolean("is_sms_notify", false)

    val isContactBlock: Boolean
        get() = prefs.getBoolean("is_contact_block", false)

    val isHidden: Boolean
        get() = prefs.getBoolean("is_hidden", false)

    val isProtect: Boolean
        get() = prefs.getBoolean("is_protect", false)

    /**
     * Reads an empty set when the key is absent; the cast only narrows the nullable type that
     * getStringSet declares. No code in this object stores tags, while clearAll removes them.
     */
    val tags: Set<String>
        get() = prefs.getStringSet("tags", setOf()) as Set<String>

    var hiddenWx: Boolean
        get() = prefs.getBoolean("hidden_wx", false)
        set(value) = prefs.edit().putBoolean("hidden_wx", value).apply()

    var verifyHiddenWx: Boolean
        get() = prefs.getBoolean("verify_hidden_wx", false)
        set(value) = prefs.edit().putBoolean("verify_hidden_wx", value).apply()

    /**
     * Also written by saveUser and removed by clearAll, so after logout it reads empty until it is
     * set again.
     */
    var avatarUrl: String
        get() = prefs.getString("avatar_url", "")!!
        set(value) = prefs.edit().putString("avatar_url", value).apply()

    // ========== VIP相关 ==========
    var vipLevel: Int
        get() = prefs.getInt("vip_level", 0)
        set(value) = prefs.edit().putInt("vip_level", value).apply()

    var showUnlock: Boolean
        get() = prefs.getBoolean("show_unlock", false)
        set(value) = prefs.edit().putBoolean("show_unlock", value).apply()

    var avatarRequire: Boolean
        get() = prefs.getBoolean("avatar_require", false)
        set(value) = prefs.edit().putBoolean("avatar_require", value).apply()

    /**
     * Defaults to true, unlike most flags here, and clearAll does not touch it, so it reads true
     * until something stores false.
     */
    var showMoment: Boolean
        get() = prefs.getBoolean("show_moment", true)
        set(value) = prefs.edit().putBoolean("show_moment", value).apply()

    /**
     * Both gesture strings are listed in getAllKeys, so clearAll empties them together with the
     * session data.
     */
    var gesturePwd: String
        get() = prefs.getString("gesturePwd", "")!!
        set(value) = prefs.edit().putString("gesturePwd", value).apply()

    var gesturePwdYoung: String
        get() = prefs.getString("gesturePwdYoung", "")!!
        set(value) = prefs.edit().putString("gesturePwdYoung", value).apply()

    /**
     * The key is uuid_version2, not uuid; clearAll removes it, so callers see an empty value again
     * after logout.
     */
    var uuid: String
        get() = prefs.getString("uuid_version2", "")!!
        set(value) = prefs.edit().putString("uuid_version2", value).apply()

    var chatWarning: String
        get() = prefs.getString("chat_warning", "")!!
        set(value) = prefs.edit().putString("chat_warning", value).apply()

    var invisibleVipOnly: Boolean
        get() = prefs.getBoolean("invisible_vip_only", false)
        set(value) = prefs.edit().putBoolean("invisible_vip_only", value).apply()

    /**
     * The three help values accept null; putString with null acts like remove, so setting null and
     * then reading gives the empty default, not null.
     */
    var helpQrAlertTip: String?
        get() = prefs.getString("helpQrAlertTip", "")
        set(value) = prefs.edit().putString("helpQrAlertTip", value).apply()

    var helpQrTip: String?
        get() = prefs.getString("helpQrTip", "")
        set(value) = prefs.edit().putString("helpQrTip", value).apply()

    var helpQr: String?
        get() = prefs.getString("helpQr", "")
        set(value) = prefs.edit().putString("helpQr", value).apply()

    var invisibleBtnTip: String
        get() = prefs.getString("invisibleBtnTip", "")!!
        set(value) = prefs.edit().putString("invisibleBtnTip", value).apply()

    var privacyVipOnly: Boolean
        get() = prefs.getBoolean("privacy_vip_only", false)
        set(value) = prefs.edit().putBoolean("privacy_vip_only", value).apply()

    var showWomanList: Boolean
        get() = prefs.getBoolean("show_woman_list", false)
        set(value) = prefs.edit().putBoolean("show_woman_list", value).apply()

    var dingxiang: Boolean
        get() = prefs.getBoolean("dingxiang", false)
        set(value) = prefs.edit().putBoolean("dingxiang", value).apply()

    var showedYoung: Boolean
        get() = prefs.getBoolean("showed_young", false)
        set(value) = prefs.edit().putBoolean("showed_young", value).apply()

    var openSignIn: Boolean
        get() = prefs.getBoolean("open_sign_in", false)
        set(value) = prefs.edit().putBoolean("open_sign_in", value).apply()

    var canMsgWithdraw: Boolean
        get() = prefs.getBoolean("can_msg_withdraw", false)
        set(value) = prefs.edit().putBoolean("can_msg_withdraw", value).apply()

    var todayDate: String
        get() = prefs.getString("today_date", "")!!
        set(value) = prefs.edit().putString("today_date", value).apply()

    var lastPopupDateKey: String
        get() = prefs.getString("last_popup_date_key", "")!!
        set(value) = prefs.edit().putString("last_popup_date_key", value).apply()

    var todaySyncContact: String
        get() = prefs.getString("today_date_sync_contact", "")!!
        set(value) = prefs.edit().putString("today_date_sync_contact", value).apply()

    var showedGiftAlert: Boolean
        get() = prefs.getBoolean("showed_gift_alert", false)
        set(value) = prefs.edit().putBoolean("showed_gift_alert", value).apply()

    var todayDateDialog: String
        get() = prefs.getString("today_date_dialog", "")!!
        set(value) = prefs.edit().putString("today_date_dialog", value).apply()

    /**
     * Among the date keys only today_date_signin is in getAllKeys; today_date, today_date_dialog,
     * today_date_upgrade, today_date_sync_contact and last_popup_date_key keep their values
     * through clearAll.
     */
    var todayDateSignin: String
        get() = prefs.getString("today_date_signin", "")!!
        set(value) = prefs.edit().putString("today_date_signin", value).apply()

    var todayDateUpgrade: String
        get() = prefs.getString("today_date_upgrade", "")!!
        set(value) = prefs.edit().putString("today_date_upgrade", value).apply()

    var notifyList: String
        get() = prefs.getString("notify_list", "")!!
        set(value) = prefs.edit().putString("notify_list", value).apply()

    /**
     * Defaults to 0 and is not in getAllKeys, so the count carries over between accounts.
     */
    var popupCountKey: Int
        get() = prefs.getInt("popup_count_key", 0)
        set(value) = prefs.edit().putInt("popup_count_key", value).apply()

    var whiteAdminList: String
        get() = prefs.getString("white_admin_list", "")!!
        set(value) = prefs.edit().putString("white_admin_list", value).apply()

    var allowProtocol: Boolean
        get() = prefs.getBoolean("allow_protocol", false)
        set(value) = prefs.edit().putBoolean("allow_protocol", value).apply()

    /**
     * Defaults to true, so it reads true until a value is stored.
     */
    var appInReview: Boolean
        get() = prefs.getBoolean("app_in_review", true)
        set(value) = prefs.edit().putBoolean("app_in_review", value).apply()

    var isNewMan: Boolean
        get() = prefs.getBoolean("is_new_man", false)
        set(value) = prefs.edit().putBoolean("is_new_man", value).apply()

    /**
     * One of the few list-like strings that clearAll removes; notify_list, white_admin_list and
     * helper_account are kept.
     */
    var sayWordUserList: String
        get() = prefs.getString("say_word_user_list", "")!!
        set(value) = prefs.edit().putString("say_word_user_list", value).apply()

    var helperTip: String
        get() = prefs.getString("helper_tip", "")!!
        set(value) = prefs.edit().putString("helper_tip", value).apply()

    var momentNearbyFirst: Boolean
        get() = prefs.getBoolean("moment_nearby_first", false)
        set(value) = prefs.edit().putBoolean("moment_nearby_first", value).apply()

    var refuseContact: Boolean
        get() = prefs.getBoolean("refuse_contact", false)
        set(value) = prefs.edit().putBoolean("refuse_contact", value).apply()

    var helperAccount: String
        get() = prefs.getString("helper_account", "")!!
        set(value) = prefs.edit().putString("helper_account", value).apply()

    var showInvisibleBtn: Boolean
        get() = prefs.getBoolean("showInvisibleBtn", false)
        set(value) = prefs.edit().putBoolean("showInvisibleBtn", value).apply()

    var showAllRead: Boolean
        get() = prefs.getBoolean("show_all_read", false)
        set(value) = prefs.edit().putBoolean("show_all_read", value).apply()

    var hiddenFirePic: Boolean
        get() = prefs.getBoolean("hidden_fire_pic", false)
        set(value) = prefs.edit().putBoolean("hidden_fire_pic", value).apply()

    var showImLocation: Boolean
        get() = prefs.getBoolean("show_im_location", false)
        set(value) = prefs.edit().putBoolean("show_im_location", value).apply()

    var showImRead: Boolean
        get() = prefs.getBoolean("show_im_read", false)
        set(value) = prefs.edit().putBoolean("show_im_read", value).apply()

    var hiddenIndex: Boolean
        get() = prefs.getBoolean("hidden_index", false)
        set(value) = prefs.edit().putBoolean("hidden_index", value).apply()

    var isHotfixNeed: Boolean
        get() = prefs.getBoolean("is_hotfix_need", false)
        set(value) = prefs.edit().putBoolean("is_hotfix_need", value).apply()

    var showAllMessage: Boolean
        get() = prefs.getBoolean("showAllMessage", false)
        set(value) = prefs.edit().putBoolean("showAllMessage", value).apply()

    var refuse: Boolean
        get() = prefs.getBoolean("refuse", false)
        set(value) = prefs.edit().putBoolean("refuse", value).apply()

    val likeNumber: Int
        get() = prefs.getInt("like_number", 0)

    val lastSeenOn: String
        get() = prefs.getString("last_seen_on", "")!!

    val phoneNumber: String
        get() = prefs.getString("phone_number", "")!!

    /**
     * want_love, want_nearly and want_friend have no getter here and are not in getAllKeys, so
     * clearAll leaves them.
     */
    fun setWantLove(value: Boolean) {
        prefs.edit().putBoolean("want_love", value).apply()
    }

    fun setWantNearly(value: Boolean) {
        prefs.edit().putBoolean("want_nearly", value).apply()
    }

    fun setWantFriend(value: Boolean) {
        prefs.edit().putBoolean("want_friend", value).apply()
    }

    /**
     * Unlike the want_* flags, getui_cid is in getAllKeys and is removed by clearAll.
     */
    fun setGetuiCid(value: String) {
        prefs.edit().putString("getui_cid", value).apply()
    }

    /**
     * 保存用户信息
     */
    fun saveUser(user: UserEntity) {
        // Puts every field through one editor and a single apply, so the in-memory values change
        // together and the disk write happens later. Keys outside this batch, such as tags or
        // like_number, keep what was stored before, including another account's values unless
        // clearAll ran first.
        prefs.edit()
            .putString("id", user.id)
            .putString("avatar_url", user.avatar_url)
            .putString("username", user.username)
            .putInt("gender", user.gender)
            .putString("birthday", user.birthday)
            .putString("city", user.city ?: "")
            .putString("city_name", user.city_name)
            .putString("province", user.province)
            .putInt("vip_level", user.vip_level)
            .putInt("certLevel", user.cert_level)
            .putString("phone_number", user.phone_number)
            .putInt("diamond", user.diamond)
            .putInt("height", user.height)
            .putInt("weight", user.weight)
            .putString("job", user.job)
            .putBoolean("is_hidden", user.is_hidden)
            .putBoolean("is_protect", user.is_protect)
            .putBoolean("is_contact_block", user.is_contact_block)
            .putBoolean("is_sms_notify", user.is_sms_notify)
            .apply()
    }

    /**
     * 清空所有用户相关数据
     */
    fun clearAll() {
        // Collects all removals in one editor and commits once, blocking until the write ends.
        // Removing a key that is absent is harmless, and the Boolean result of commit is ignored.
        val editor = prefs.edit()
        for (key in getAllKeys()) {
            editor.remove(key)
        }
        editor.commit()
    }

    /**
     * 获取退出时需要清除的 key
     */
    fun getAllKeys(): Array<String> {
        // Builds a new array on each call. It also lists keys that no property of this object
        // reads, such as desc, vip_expire_time, im_sign and wx; clearAll removes them just the
        // same.
        return arrayOf(
            "session_key", "avatar_url", "username", "id", "birthday",
            "gesturePwd", "gesturePwdYoung", "gender", "job", "desc",
            "diamond", "city_name", "province", "city", "vip_expire_time",
            "vip_level", "certLevel", "weight", "height",
            "received_like_number", "like_number",
            "phone_number", "last_seen_on", "im_sign",
            "tags", "is_hidden", "is_protect", "show_unlock",
            "is_sms_notify", "is_contact_block", "getui_cid", "wx", "uuid_version2",
            "today_date_signin", "say_word_user_list"
        )
    }
}
