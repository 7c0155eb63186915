/*
 * Drives the two login flows and the privacy-consent prompt shown before them. Each login call
 * sends credentials on an IO thread behind a loading indicator, stores the returned session key
 * and user, logs into IM, then fetches the global config. applyConfig copies that config into
 * PrefsManager and the local databases, and routeAfterLogin picks the next screen. Both chains are
 * bound to the activity's ON_DESTROY event. checkPrivacyAgreement returns an Observable that emits
 * true once the user accepts the agreement in one of two dialogs.
 */
package com.garvinix.imsearch.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Html

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel

import autodispose2.androidx.lifecycle.autoDispose

import com.tencent.bugly.library.Bugly
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.util.LinkTextHelper
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.entity.GlobalConfigEntity
import com.garvinix.imsearch.entity.SysConfig
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.ui.HomeActivity
import com.garvinix.imsearch.ui.PerfectUserInfoActivity
import com.garvinix.imsearch.ui.SexSelectActivity
import com.garvinix.imsearch.upgrade.UpgradeInfo
import com.garvinix.imsearch.upgrade.UpgradeManager
import com.garvinix.imsearch.policy.PolicyUrls
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.db.MainDbManager
import com.garvinix.imsearch.db.UserDbManager
import com.garvinix.imsearch.parent.startActivity

import com.lxj.xpopup.XPopup

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Holds no fields; everything it writes lives in PrefsManager, UserEntity.instance and the
 * databases.
 */
class LoginViewModel : ViewModel() {

    /**
     * Checks input before any request: an empty phone number, or a code whose length isn't exactly
     * 4, shows a toast and returns without calling the API.
     */
    @SuppressLint("CheckResult")
    fun loginWithPhone(activity: FragmentActivity, phoneNum: String, code: String) {

        if (phoneNum.isEmpty()) {
            ToastUtils.showToast("请输入手机号")
            return
        }

        if (code.length != 4) {
            ToastUtils.showToast("请输入正确的验证码")
            return
        }

        val api = Api.Companion.api
        // The region code is fixed to "86". The chain runs login, then IM login, then the config
        // fetch, and routes in doFinally.
        RxUtils.withLoading(RxUtils.subscribeOnIoObserveOnMain(api.phoneLogin(phoneNum, "86", code)), activity)
                .flatMap { result ->
                    if (result.isOk) {
                        // Session key and user are stored before loginIM, so UserEntity.isLogin in
                        // doFinally and the user id read by applyConfig both see the new user. The
                        // !! assumes an ok result always carries data.
                        PrefsManager.getInstance().sessionKey = result.data!!.session_key
                        UserEntity.instance = result.data.me

                        // The reported id is the user id with the "imyingyongbao-" prefix, e.g. id
                        // 42 gives "imyingyongbao-42".
                        Bugly.updateUserId(activity, "imyingyongbao-" + result.data.me.id)
                        return@flatMap XQuApplication.loginIM()
                    }

                    ToastUtils.showToast(result.meta.error_message ?: "")
                    // A failed login emits false, which the filter below drops, so getConfig is
                    // never requested and onNext never runs.
                    return@flatMap Observable.just(result.isOk)
                }
                .filter { b -> b }
                .flatMap { api.getConfig() }
                .doFinally {
                    // doFinally runs after the chain completes or errors, so a config that arrived
                    // has already been applied in onNext. Routing depends only on a stored user,
                    // so a failed IM login or config request still moves on once login itself
                    // succeeded.
                    if (UserEntity.isLogin()) {
                        routeAfterLogin(activity, UserEntity.instance.gender)
                    }
                }.autoDispose(activity, Lifecycle.Event.ON_DESTROY)
                .subscribe(
                        Consumer { result ->
                            if (result.isOk) {
                                // Only an ok config response is applied; a non-ok one is ignored
                                // without a message, and routing still happens.
                                applyConfig(result.data!!)
                            }
                        },
                        Consumer {
                            // An error from login, IM login or config shows its message, falling
                            // back to a generic network-error text when the message is null.
                            ToastUtils.showToast(it.message ?: "网络异常，请稍后重试")
                        })
    }

    /**
     * Same chain as loginWithPhone, started from a one-tap verification token instead of phone and
     * code, with no local input check.
     */
    fun loginWithUVerify(activity: FragmentActivity, token: String) {

        val api = Api.Companion.api

        RxUtils.withLoading(RxUtils.subscribeOnIoObserveOnMain(api.phoneLoginUseUVerify(token)), activity)
                .flatMap { result ->
                    if (result.isOk) {
                        val loginData = result.data!!
                        PrefsManager.getInstance().sessionKey = loginData.session_key
                        UserEntity.instance = loginData.me

                        Bugly.updateUserId(activity, "imyingyongbao-" + loginData.me.id)
                        return@flatMap XQuApplication.loginIM()
                    }

                    // Unlike loginWithPhone, a failed login here shows no toast; the false value
                    // just ends the chain at the filter.
                    return@flatMap Observable.just(result.isOk)
                }
                .filter { b -> b }
                .flatMap { api.getConfig() }
                .doFinally {
                    if (UserEntity.isLogin()) {
                        routeAfterLogin(activity, UserEntity.instance.gender)
                    }
                }.autoDispose(activity, Lifecycle.Event.ON_DESTROY)
                .subscribe(
                        Consumer { result ->
                            if (result.isOk) {
                                applyConfig(result.data!!)
                            }
                        },
                        Consumer {
                            ToastUtils.showToast(it.message ?: "网络异常，请稍后重试")
                        });

    }

    /**
     * Must run after UserEntity.instance is set, because it opens the database for that user's id.
     * Nullable strings are stored as "" so these preferences never hold null.
     */
    fun applyConfig(data: GlobalConfigEntity) {
        with(PrefsManager.getInstance()) {
            isHotfixNeed = data.is_hotfix_need
            showAllRead = data.show_all_read
            hiddenFirePic = data.hidden_fire_pic
            hiddenWx = data.hidden_wx
            verifyHiddenWx = data.verify_hidden_wx
            canMsgWithdraw = data.can_msg_withdraw
            avatarRequire = data.avatar_require
            showImRead = data.show_im_read
            appInReview = data.app_in_review
            privacyVipOnly = data.privacy_vip_only
            showAllMessage = data.showAllMessage
            invisibleVipOnly = data.invisible_vip_only
            momentNearbyFirst = data.moment_nearby_first
            showWomanList = data.show_woman_list
            showImLocation = data.show_im_location
            showInvisibleBtn = data.showInvisibleBtn
            invisibleBtnTip = data.invisibleBtnTip ?: ""
            helpQrTip = data.helpQrTip ?: ""
            helpQrAlertTip = data.helpQrAlertTip ?: ""
            helpQr = data.helpQr ?: ""
        }
        UserDbManager.initUserDb(XQuApplication.application, UserEntity.instance.id)

        // Job lists are stored as SysConfig rows under fixed keys via toString; insertOrReplace
        // overwrites the earlier row, and a null list leaves the old row in place.
        data.women_jobs?.let {
            MainDbManager
                    .session.sysConfigDao
                    .insertOrReplace(SysConfig().apply {
                        key = "WOMEN_JOBS"
                        value = it.toString()
                    })
        }


        data.man_jobs?.let {
            MainDbManager
                    .session.sysConfigDao
                    .insertOrReplace(SysConfig().apply {
                        key = "MAN_JOBS"
                        value = it.toString()
                    })
        }

        // Stored as one comma-joined string, e.g. ["7","9"] becomes "7,9"; a null or empty list
        // keeps the previously stored value.
        val whiteAdminList = data.white_admin_list
        if (!whiteAdminList.isNullOrEmpty()) {
            with(PrefsManager.getInstance()) {
                this.whiteAdminList = whiteAdminList.joinToString(separator = ",")
            }
        }

        with(PrefsManager.getInstance()) {
            chatWarning = data.chat_warning?:""
            showMoment= data.showMoment
            hiddenIndex  = data.hiddenIndex
            openSignIn = data.openSignIn
            helperAccount = data.helperAccount?:""
            helperTip = data.helperTip?:""
        }

        // An upgrade entry is handed on with a missing url replaced by "".
        data.upgrade?.let {
            UpgradeManager.handleUpgrade(
                    UpgradeInfo(
                            url = it.url?:"",
                            updateDesc = it.message,
                            force = it.force)
            )
        }
    }

    /**
     * Gender 0 goes to sex selection; otherwise an empty username goes to profile completion, and
     * only a user with both set reaches HomeActivity.
     */
    private fun routeAfterLogin(activity: Activity, gender: Int) {
        if (gender == 0) {
            activity.startActivity(SexSelectActivity::class.java)
        } else {
            if (UserEntity.instance.username.isEmpty()) {
                activity.startActivity(PerfectUserInfoActivity::class.java)
            } else {
                activity.startActivity(HomeActivity::class.java)
            }
        }

        // Called after the target screen has been requested, not before.
        XQuApplication.finishAllActivity()
    }

    /**
     * Emits true as soon as the user accepts in either dialog and never emits false; declining
     * both calls finishAllActivity instead. The inner Observables never complete, so the returned
     * stream stays open after emitting.
     */
    @SuppressLint("CheckResult")
    fun checkPrivacyAgreement(context: Context): Observable<Boolean> {
        // The seed value only starts the first flatMap; it is ignored.
        return Observable.just(false)
                .flatMap { isOk ->
                    //登录隐私确认弹框
                    val tips = String.format(
                            context.getString(R.string.login_tip),
                            PolicyUrls.getUserAgreementUrl(),
                            PolicyUrls.getPrivacyPolicyUrl()
                    )
                    // Outside taps are disabled, so the dialog ends only through a button: confirm
                    // emits true, cancel emits false. The agreement and policy URLs are formatted
                    // into login_tip and parsed as HTML before LinkTextHelper.parseUrlSpan.
                    Observable.create<Boolean> { emitter ->
                        XPopup.Builder(context)
                                .dismissOnTouchOutside(false)
                                .asConfirm("用户协议和隐私政策", LinkTextHelper.parseUrlSpan(Html.fromHtml(tips)), "暂不同意", "同意并接受"
                                        , { emitter.onNext(true) }, { emitter.onNext(false) }
                                        , false)
                                .show()
                    }
                }
                .flatMap { isOk ->
                    //提示弹框，再次确认退出操作
                    if (isOk) {
                        // Acceptance in the first dialog skips the second one.
                        Observable.just(isOk)
                    } else {
                        val tips2 = String.format(
                                context.getString(R.string.login_tip2),
                                PolicyUrls.getUserAgreementUrl(),
                                PolicyUrls.getPrivacyPolicyUrl()
                        )
                        // Confirming here emits true; the exit button calls finishAllActivity and
                        // emits nothing, so the subscriber is never notified.
                        Observable.create<Boolean> { emitter ->
                            XPopup.Builder(context)
                                    .dismissOnTouchOutside(false)
                                    .asConfirm("确认提示", LinkTextHelper.parseUrlSpan(Html.fromHtml(tips2)), "退出应用", "同意并接受"
                                            , { emitter.onNext(true) }, { XQuApplication.finishAllActivity() }
                                            , false)
                                    .show()
                        }
                    }
                }
    }
}
