/*
 * Shows a coupon notification as a dialog fragment, reading a Notify from its arguments and
 * filling a data-bound layout with its title, coupon name, discount and a row of buttons. A
 * countdown to the coupon's expire_at refreshes the text once per second. Buttons of type "action"
 * or "ok" may open SchemeFilterActivity with their action_url before dismissing, and other buttons
 * just dismiss. XQuApplication.isDialogVisible is set true in onStart and false in onDestroy.
 * Unless the activity is changing configuration, onDestroy confirms the notify id with the server
 * and records user-notify pairs in PrefsManager.
 */
package com.garvinix.imsearch.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.ApiResult
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.databinding.CouponPopupBindingBase
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.Notify
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.ui.SchemeFilterActivity
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.util.DensityUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class TipVipCouponDialog : DialogFragment() {
    private lateinit var binding: CouponPopupBindingBase
    private var subscription: Disposable? = null
    /**
     * Resolved on first use. requireArguments throws if no arguments were set, and the !! throws
     * if the "notify" key is absent, so instances must come from newInstance.
     */
    private val notifyLazy: Notify by lazy {
        requireArguments().getParcelable<Notify>("notify")!!
    }
    private val notify: Notify
        get() = notifyLazy
    /**
     * This is always true, so onBackKey never consumes a key and the back key cancels the dialog
     * normally.
     */
    private val cancelable: Boolean = true

    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setContentView(R.layout.dialog_vip_coupon)
        dialog.setCancelable(cancelable)
        // Taps outside never close it, so only the close button, a generated button or back can
        // dismiss it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener { dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent? ->
            this.onBackKey(
                dialogInterface,
                keyCode,
                event
            )
        }
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_vip_coupon,
            null,
            false
        )
        // The binding root replaces the layout set above, so the binding's views are the ones on
        // screen.
        dialog.setContentView(binding.root)
        // Any exception stops filling the remaining fields, and the timer is disposed. The dialog
        // is still returned with whatever was already set.
        try {
            // 设置标题
            binding.tvTitle.text = notify.title

            // 设置 coupon 名称和折扣
            val params = notify.parameters
            binding.tvCouponName.text = params?.coupon_name
            // For a discount of "20%" this shows "-20%".
            binding.tvCouponDiscount.text = "-" + notify.parameters?.discount

            binding.tvSecondTitle.text = notify.parameters?.second_title
            binding.tvDiscount.text = notify.parameters?.discount

            // 格式化并显示时间差
            val expireAt = notify.parameters?.expire_at
            // expire_at is in epoch seconds, as formatTimeLeft compares it with the clock in
            // seconds. If it is null, the !! throws into the catch below, so no buttons get built.
            startCountdown(expireAt!!)

            // 处理按钮
            binding.llButtons.removeAllViews()
            // 设置关闭按钮
            binding.btnClose.setDebouncedClickListener {
                dismissAllowingStateLoss()
            }

            val buttons = notify.buttons
            if (buttons != null) {
                for (button in buttons) {
                    val btn = TextView(context)
                    btn.text = button.text
                    // Each button fills the width and is 56dp tall, stacked in llButtons in list
                    // order.
                    val height = DensityUtils.dpToPx(requireContext(), 56f)
                    btn.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        height
                    )
                    if (button.type.equals(
                            "action",
                            ignoreCase = true
                        ) || button.type.equals("ok", ignoreCase = true)
                    ) {
                        btn.setBackgroundResource(R.drawable.bg_btn_primary)
                    } else {
                        btn.setBackgroundResource(R.drawable.bg_btn_primary_cancel)
                    }
                    btn.textSize = 18f
                    btn.gravity = Gravity.CENTER

                    btn.setDebouncedClickListener {
                        if (button.type.equals(
                                "action",
                                ignoreCase = true
                            ) || button.type.equals("ok", ignoreCase = true)
                        ) {
                            // Only a non-empty action_url starts the activity. The open_in_browser
                            // flag is passed through unchanged.
                            if (button.action_url != null && button.action_url!!.isNotEmpty()) {
                                val intent = Intent(context, SchemeFilterActivity::class.java)
                                intent.putExtra("action_url", button.action_url)
                                intent.putExtra("open_in_browser", button.open_in_browser)
                                startActivity(intent)
                            }

                            dismissAllowingStateLoss()
                        } else {
                            dismissAllowingStateLoss()
                        }
                    }

                    binding.llButtons.addView(btn)
                }
            }
        } catch (_: Exception) {
            disposeTimer()
        }
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        XQuApplication.isDialogVisible = false
        disposeTimer()
        // A configuration change recreates the fragment, so the server report and prefs entry are
        // made only when the dialog goes away for real. The report is bound to the activity's
        // ON_DESTROY because this fragment is already being destroyed.
        if (activity?.isChangingConfigurations == true) return

        // 上报消息已收到
        RxUtils.subscribeOnIoObserveOnMain(Api.Companion.api.confirmNotify(notify.id!!))
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        requireActivity(),
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe({ response: ApiResult<*> ->
                this.onNotifyConfirmed(
                    response
                )
            }, { throwable: Throwable -> this.logError(throwable) })
        // Appends ",userId-notifyId". For example, "3-10" becomes "3-10,7-42" for user 7 and
        // notify 42.
        PrefsManager.getInstance().notifyList =
            PrefsManager.getInstance().notifyList + "," + UserEntity.CREATOR.instance.id + "-" + notify.id
    }

    private fun onNotifyConfirmed(response: ApiResult<*>?) {
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        // This is non-null here because onStart runs only after onCreateDialog has built the
        // dialog.
        val window = dialog!!.window
        // 设置背景为透明
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        XQuApplication.isDialogVisible = true
    }

    /**
     * It returns true to swallow the key only when the dialog is not cancelable.
     */
    private fun onBackKey(dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent?): Boolean {
        return !cancelable
    }

    /**
     * The tick count is ignored. Each emission recomputes the time left from the clock, so the
     * display does not drift if ticks are delayed.
     */
    private fun formatTimeTick(expireAt: Long, tick: Long?): String {
        // 格式化并显示时间差
        return formatTimeLeft(expireAt)
    }

    private fun showCountdown(remainingTime: String) {
        binding.tvCountdown.text = remainingTime
    }

    private fun onCountdownFinished() {
    }

    private fun logError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    /**
     * The reference is not cleared, and a second dispose call on an already disposed subscription
     * does nothing.
     */
    private fun disposeTimer() {
        if (subscription != null) {
            subscription!!.dispose()
        }
    }

    /**
     * Example: 3725 seconds left gives hours 1, minutes (3725 % 3600) / 60 = 2 and seconds 5, so
     * "01 小时 02 分 05秒". Hours are not capped, so 90000 seconds shows 25 hours.
     */
    fun formatTimeLeft(expireAt: Long): String {
        // 获取当前系统时间戳（秒）
        val currentTime = System.currentTimeMillis() / 1000

        // 计算时间差
        val timeDifference = expireAt - currentTime

        // 如果时间差小于等于 0，说明已经过期
        if (timeDifference <= 0) {
            return "00 小时 00 分 00秒"
        }

        // 将时间差转换为小时、分钟和秒
        val hours = timeDifference / 3600
        val minutes = (timeDifference % 3600) / 60
        val seconds = timeDifference % 60

        // 格式化输出
        return String.format("%02d 小时 %02d 分 %02d秒", hours, minutes, seconds)
    }

    /**
     * The interval first emits after one second, so tvCountdown stays empty until then. take caps
     * emissions at 1 + expireAt ticks. Beyond that, the stream ends through AutoDispose on this
     * fragment's lifecycle or through disposeTimer. After expiry it keeps showing zeros.
     */
    fun startCountdown(expireAt: Long) {
        subscription = RxUtils.subscribeOnIoObserveOnMain(Observable.interval(1, TimeUnit.SECONDS))
            .take(1 + expireAt)
            .map { tick: Long? -> formatTimeTick(expireAt, tick) }
            .to(
                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))
            )
            .subscribe(
                { remainingTime: String ->
                    this.showCountdown(
                        remainingTime
                    )
                },
                { throwable: Throwable -> this.logError(throwable) },
                { this.onCountdownFinished() }
            )
    }

    /**
     * This is the only shown way to attach the Notify under the "notify" key that notifyLazy
     * requires.
     */
    companion object Factory {
        fun newInstance(notify: Notify): TipVipCouponDialog {
            val args = Bundle()
            args.putParcelable("notify", notify)
            val popup = TipVipCouponDialog()
            popup.arguments = args
            return popup
        }
    }
}
