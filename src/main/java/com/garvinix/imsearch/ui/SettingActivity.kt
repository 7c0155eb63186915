/*
 * Serves as two screens. With extra page "black" it hides its own layout and hosts
 * BlackListFragment; otherwise it is the settings page. On each resume, showStates draws every
 * switch from UserEntity.instance, PrefsManager, the push SDK and the system. Server-backed
 * switches go through updateFlag, which sends one field in user/update and flips the switch back
 * on failure. Switches that only the system or another screen can change undo their own toggle,
 * open that screen, and rely on onResume to show the real state. Logout runs the app logout, then
 * the IM logout, and ends on the sign-in screen even if either one fails.
 */
package com.garvinix.imsearch.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Lifecycle
import autodispose2.androidx.lifecycle.autoDispose
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils.subscribeOnIoObserveOnMain
import com.garvinix.imsearch.api.RxUtils.withLoading
import com.garvinix.imsearch.databinding.PreferencesBinding
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.UpdateUserEntity
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.parent.startActivity
import com.garvinix.imsearch.ui.dialog.VipRecommendDialog
import com.garvinix.imsearch.ui.fragment.BlackListFragment
import com.garvinix.imsearch.util.ContactLoader
import com.garvinix.imsearch.util.DeviceUtils
import com.garvinix.imsearch.util.DialogHelper
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.igexin.sdk.PushManager
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import io.reactivex.rxjava3.core.Observable

/**
 * 设置：账号、黑名单、隐私开关（隐身、隐私、保护微信、屏蔽通讯录，VIP 限定的按全局配置拦截）、
 * 通知、青少年模式、手势密码、推送、后台保活、关于我们和退出登录。
 * Started with page "black" it shows the black list (BlackListFragment) instead.
 */
class SettingActivity : BindingActivity<PreferencesBinding>(R.layout.activity_setting, "设置") {

    companion object {
        fun startBlackList(context: Context) {
            // This opens a new instance of this activity in black-list mode.
            context.startActivity(Intent(context, SettingActivity::class.java).putExtra("page", "black"))
        }
    }

    /**
     * Read from the intent on every access, so it is already known in onCreate before
     * super.onCreate runs.
     */
    private val isBlackList: Boolean
        get() = intent.getStringExtra("page") == "black"

    override fun onCreate(savedInstanceState: Bundle?) {
        // The title is changed before the base class's onCreate runs.
        if (isBlackList) setToolbarTitle("黑名单")
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        if (isBlackList) {
            binding.root.visibility = View.GONE
            // After recreation, the fragment manager restores the fragment itself, so a new one is
            // added only when R.id.content is empty.
            if (supportFragmentManager.findFragmentById(R.id.content) == null) {
                addFragment(BlackListFragment())
            }
            return
        }
        val prefs = PrefsManager.getInstance()

        binding.btnMyAccount.setDebouncedClickListener { startActivity(MyAccountActivity::class.java) }
        binding.btnBlack.setDebouncedClickListener { startBlackList(this) }
        binding.btnAboutUs.setDebouncedClickListener { startActivity(AboutActivity::class.java) }
        binding.btnLogout.setDebouncedClickListener { confirmLogout() }

        // 隐身开关由全局配置 showInvisibleBtn 控制是否出现
        val goneRow = binding.goneSwitch.parent as View
        // The invisibility row and its tip are shown only when PrefsManager.showInvisibleBtn is
        // set.
        goneRow.visibility = if (prefs.showInvisibleBtn) View.VISIBLE else View.GONE
        binding.tvGoneTip.visibility = goneRow.visibility
        if (prefs.invisibleBtnTip.isNotEmpty()) {
            binding.tvGoneTip.text = prefs.invisibleBtnTip
        }
        if (prefs.hiddenWx) {
            binding.tvProtectWx.text = "开启后，他人需解锁才能查看你的社交档案"
        }

        // 对所有人可见（关闭即隐私模式）
        binding.visibleSwitch.setOnClickListener {
            // A click arrives after the switch has toggled, so isChecked is already the new state.
            // This switch shows the inverse of is_hidden.
            val hidden = !binding.visibleSwitch.isChecked
            if (hidden && prefs.privacyVipOnly && !UserEntity.instance.isVip) {
                // refuseForVip undoes the toggle and opens the VIP dialog with banner 6; nothing
                // is sent.
                refuseForVip(binding.visibleSwitch, 6)
            } else {
                updateFlag(binding.visibleSwitch, UpdateUserEntity(is_hidden = hidden))
            }
        }
        // 隐身
        binding.goneSwitch.setOnClickListener {
            val invisible = binding.goneSwitch.isChecked
            // Becoming invisible is refused only when invisibleVipOnly is set and the user is not
            // VIP. Turning it off is always sent.
            if (invisible && prefs.invisibleVipOnly && !UserEntity.instance.isVip) {
                refuseForVip(binding.goneSwitch, 6)
            } else {
                updateFlag(binding.goneSwitch, UpdateUserEntity(is_invisible = invisible))
            }
        }
        // 保护微信
        binding.protectSwitch.setOnClickListener {
            updateFlag(binding.protectSwitch, UpdateUserEntity(is_protect = binding.protectSwitch.isChecked))
        }
        // 屏蔽通讯录（VIP 特权）：开启时先上传通讯录
        binding.scBlockContact.setOnClickListener {
            val block = binding.scBlockContact.isChecked
            // Only turning blocking on needs VIP; turning it off goes straight to updateFlag.
            if (block && !UserEntity.instance.isVip) {
                refuseForVip(binding.scBlockContact, 8)
            } else if (block) {
                // Turning on waits for the permission and the contact upload. The switch already
                // shows on in the meantime, and any failure along the way sets it off.
                blockContacts()
            } else {
                updateFlag(binding.scBlockContact, UpdateUserEntity(is_contact_block = false))
            }
        }
        // 短信通知
        binding.messageSwitch.setOnClickListener {
            updateFlag(binding.messageSwitch, UpdateUserEntity(is_sms_notify = binding.messageSwitch.isChecked))
        }
        // 系统通知：只能在系统设置里改，回到本页时刷新
        binding.notifySwitch.setOnClickListener {
            // The tap is undone immediately. showStates reads the real system state when the user
            // comes back from the settings page.
            binding.notifySwitch.isChecked = !binding.notifySwitch.isChecked
            DeviceUtils.openNotificationSettings(this)
        }
        // 青少年模式：开启需设置手势，关闭需验证手势
        binding.gestureYoungSwitch.setOnClickListener {
            val on = binding.gestureYoungSwitch.isChecked
            // The tap is undone. Turning on opens the gesture editor, turning off opens gesture
            // verification, and onResume shows whatever gesturePwdYoung holds afterwards.
            binding.gestureYoungSwitch.isChecked = !on
            if (on) GestureYoungEditActivity.launch(this) else GestureYoungLoginActivity.start(this)
        }
        // 手势密码
        binding.gestureSwitch.setOnClickListener {
            val on = binding.gestureSwitch.isChecked
            binding.gestureSwitch.isChecked = !on
            if (on) {
                GestureEditActivity.launch(this)
            } else {
                DialogHelper.showHtmlDialog(this, "提示", "确定关闭手势密码吗？", "取消", "确定") { _, _ ->
                    prefs.gesturePwd = ""
                    binding.gestureSwitch.isChecked = false
                }
            }
        }
        // 关闭推送
        binding.swCloseTui.setOnClickListener {
            // Checked means push is off, matching showStates, which shows the inverse of
            // isPushTurnedOn.
            if (binding.swCloseTui.isChecked) {
                PushManager.getInstance().turnOffPush(this)
            } else {
                PushManager.getInstance().turnOnPush(this)
            }
        }
        // 后台保活：忽略电池优化，只能在系统设置里改
        binding.whiteOpt.setOnClickListener {
            // As with notifications, the switch only mirrors the system state, which onResume
            // reads back.
            binding.whiteOpt.isChecked = !binding.whiteOpt.isChecked
            try {
                startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
            } catch (e: Exception) {
                // If no activity handles the settings action, the exception is logged and nothing
                // opens.
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // In black-list mode the settings views are hidden, so their states are not refreshed.
        if (!isBlackList) showStates()
    }

    /** The switches show the stored user, the local settings and the system state. */
    private fun showStates() {
        val user = UserEntity.instance
        val prefs = PrefsManager.getInstance()
        binding.visibleSwitch.isChecked = !user.is_hidden
        binding.goneSwitch.isChecked = user.is_invisible
        binding.protectSwitch.isChecked = user.is_protect
        binding.scBlockContact.isChecked = user.is_contact_block
        binding.messageSwitch.isChecked = user.is_sms_notify
        binding.notifySwitch.isChecked = DeviceUtils.isNotificationEnabled(this)
        binding.gestureYoungSwitch.isChecked = prefs.gesturePwdYoung.isNotEmpty()
        binding.gestureSwitch.isChecked = prefs.gesturePwd.isNotEmpty()
        binding.swCloseTui.isChecked = !PushManager.getInstance().isPushTurnedOn(this)
        val power = getSystemService(Context.POWER_SERVICE) as? PowerManager
        // The == true comparison treats a missing PowerManager as not ignoring battery
        // optimizations.
        binding.whiteOpt.isChecked = power?.isIgnoringBatteryOptimizations(packageName) == true
    }

    private fun refuseForVip(switch: SwitchCompat, banner: Int) {
        // Undoes the user's toggle, so the switch again shows the unchanged setting.
        switch.isChecked = !switch.isChecked
        VipRecommendDialog.newInstance(banner).show(supportFragmentManager, "recharge-dialog")
    }

    /**
     * Saves one switch through user/update. The stored user is replaced by the answer; a failure
     * turns the switch back.
     */
    private fun updateFlag(switch: SwitchCompat, data: UpdateUserEntity) {
        Api.Companion.api.userUpdate(data)
            .subscribeOnIoObserveOnMain()
            .withLoading(this)
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe({ result ->
                if (result.isOk) {
                    // The server's answer becomes the stored user, which the next showStates
                    // reads.
                    UserEntity.instance = result.data
                } else {
                    // The request carried the toggled state, so flipping the switch back restores
                    // the previous one.
                    switch.isChecked = !switch.isChecked
                    ToastUtils.showToast(result.meta.error_message ?: "设置失败")
                }
            }, {
                switch.isChecked = !switch.isChecked
                ToastUtils.showToast("设置失败")
            })
    }

    /** Contact blocking needs the contacts permission first. */
    private fun blockContacts() {
        XXPermissions.with(this)
            .permission(Manifest.permission.READ_CONTACTS)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    // A partial grant counts as a refusal and turns the switch off.
                    if (allGranted) syncContacts() else binding.scBlockContact.isChecked = false
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    binding.scBlockContact.isChecked = false
                }
            })
    }

    /** Uploads the phone's contacts (syncContact), then turns contact blocking on. */
    private fun syncContacts() {
        // Reading and encoding the contacts happen inside fromCallable, so they run on the io
        // scheduler together with the request, and their exceptions reach the error branch.
        Observable.fromCallable { DeviceUtils.toBase64Json(ContactLoader.loadContacts(this)) }
            .flatMap { Api.Companion.api.syncContact(it) }
            .subscribeOnIoObserveOnMain()
            .withLoading(this)
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe({ result ->
                if (result.isOk) {
                    // The sync date is recorded, then the flag is saved in a second request. If
                    // that request fails, updateFlag turns the switch back off.
                    PrefsManager.getInstance().todaySyncContact = DeviceUtils.currentDate()
                    updateFlag(binding.scBlockContact, UpdateUserEntity(is_contact_block = true))
                } else {
                    binding.scBlockContact.isChecked = false
                    ToastUtils.showToast(result.meta.error_message ?: "设置失败")
                }
            }, {
                binding.scBlockContact.isChecked = false
                ToastUtils.showToast("设置失败")
            })
    }

    private fun confirmLogout() {
        // App logout errors become false through onErrorReturnItem, and logoutIm always emits one
        // value, so after confirming, the chain always reaches the success branch.
        DialogHelper.showHtmlDialog(this, "提示", "确定退出登录吗？", "取消", "确定") { _, _ ->
            Api.Companion.api.logout()
                .map { true }
                .onErrorReturnItem(false)
                .subscribeOnIoObserveOnMain()
                .withLoading(this)
                .flatMap { logoutIm() }
                .autoDispose(this, Lifecycle.Event.ON_DESTROY)
                .subscribe({
                    // All activities are closed and the stored user is cleared before the sign-in
                    // screen starts. Neither logout result is checked.
                    XQuApplication.finishAllActivity()
                    UserEntity.logout()
                    startActivity(UVerifyLoginActivity::class.java)
                }, {
                    ToastUtils.showToast("退出登录失败")
                })
        }
    }

    /** IM logout; an IM error still signs the user out of the app. */
    private fun logoutIm(): Observable<Boolean> = Observable.create { emitter ->
        V2TIMManager.getInstance().logout(object : V2TIMCallback {
            override fun onSuccess() {
                // Both callbacks emit exactly one value and complete, so the chain continues to
                // the local sign-out.
                emitter.onNext(true)
                emitter.onComplete()
            }

            override fun onError(code: Int, desc: String?) {
                emitter.onNext(false)
                emitter.onComplete()
            }
        })
    }
}
