/*
 * Shows a promotional notice from a Notify passed in the fragment arguments, with a live countdown
 * to its expiry and a row of buttons built from the notice's button list. newInstance stores the
 * Notify under "notify", which the lazy notify property reads back, so fragments must be created
 * through it. onCreateDialog fills the text fields, starts the one-second timer and builds the
 * buttons. onStart and onDestroy toggle XQuApplication.isDialogVisible. onDestroy also stops the
 * timer, confirms the notice with the server and records it in PrefsManager.notifyList.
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
import com.garvinix.imsearch.databinding.StatsBaseBinding
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.Notify
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.ui.SchemeFilterActivity
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.util.DensityUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class TipVipExpireDialog : DialogFragment() {

    private lateinit var binding: StatsBaseBinding

    /**
     * Read on first access; it throws if the arguments lack a "notify" parcelable.
     */
    private val notify: Notify by lazy {
        requireArguments().getParcelable("notify")!!
    }

    private var timerDisposable: Disposable? = null

    private val cancelable = true

    /**
     * expireAt is in epoch seconds. Example: with expireAt 3725 seconds ahead of now, hours 1,
     * minutes 2 and seconds 5 are shown. Hours are not wrapped at 24, so 90000 seconds shows 25
     * hours. A past or current expiry returns the all-zero text.
     */
    fun calculateTimeRemaining(expireAt: Long): String {
        val now = System.currentTimeMillis() / 1000
        val diff = expireAt - now
        if (diff <= 0) {
            return "00 小时 00 分 00秒"
        }
        val hours = diff / 3600
        val minutes = (diff % 3600) / 60
        val seconds = diff % 60

        return String.format("%02d 小时 %02d 分 %02d秒", hours, minutes, seconds)
    }

    /**
     * Each tick recomputes the text from the same timestamp against the current clock, so the
     * display tracks real time rather than a decrementing counter. AutoDispose ends the
     * subscription with the fragment lifecycle, and disposeTimer ends it explicitly.
     */
    fun startCountdown(totalSeconds: Long) {
        timerDisposable = RxUtils.subscribeOnIoObserveOnMain(Observable.interval(1, TimeUnit.SECONDS))
            .take(totalSeconds + 1)
            .map {
                calculateTimeRemaining(totalSeconds)
            }
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(
                { text ->
                    setCountdownText(text)
                },
                { throwable ->
                    logError(throwable)
                },
                {
                    onCountdownFinished()
                }
            )
    }

    private fun setCountdownText(text: String) {
        binding.titleText.text = text
    }

    private fun onCountdownFinished() {
    }

    private fun logError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    private fun disposeTimer() {
        timerDisposable?.dispose()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setContentView(R.layout.dialog_vip_expire)
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(false)
        // handleKey never consumes a key, so the back key follows the default path and, being
        // cancelable, closes the dialog. Touches outside do not close it.
        dialog.setOnKeyListener { di, keyCode, event -> handleKey(di, keyCode, event) }

        // Inflated with no parent and then set as the dialog's content, replacing the layout set
        // just above.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_vip_expire, null, false)

        dialog.setContentView(binding.root)

        try {
            binding.couponDiscountText.text = notify.title
            binding.subtitlePriceText.text = notify.parameters?.second_title
            binding.couponNameText.text = notify.parameters?.discount
            binding.subtitleText.text = "-" + notify.parameters?.discount
            // If expire_at is null, the !! throws here, before the close button and the notice
            // buttons are wired. The catch then disposes the timer.
            this.startCountdown(notify.parameters?.expire_at!!)

            // Clears any children from the layout so that only the notice's buttons appear.
            binding.buttonLayout.removeAllViews()
            binding.btnClose.setDebouncedClickListener {
                dismissAllowingStateLoss()
            }
            notify.buttons?.forEach {
                val btn = TextView(this.context)
                btn.text = it.text
                val height = DensityUtils.dpToPx(this.requireContext(), 56f)
                btn.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    height
                )
                // Only "action" and "ok" types, compared case-insensitively, get the primary
                // style. Every other type gets the cancel style.
                if (it.type.equals("action", ignoreCase = true) || it.type.equals("ok", ignoreCase = true)) {
                    btn.setBackgroundResource(R.drawable.bg_btn_primary)
                } else {
                    btn.setBackgroundResource(R.drawable.bg_btn_primary_cancel)
                }
                btn.textSize = 18f
                btn.gravity = Gravity.CENTER
                // Non-action buttons only dismiss. Action buttons forward action_url and
                // open_in_browser to SchemeFilterActivity when the URL is non-empty, then dismiss
                // as well.
                btn.setDebouncedClickListener { _ ->
                    if (!it.type.equals("action", ignoreCase = true) && !it.type.equals(
                            "ok",
                            ignoreCase = true
                        )
                    ) {
                        dismissAllowingStateLoss()
                        return@setDebouncedClickListener
                    }
                    if(it.action_url?.isNotEmpty() == true){
                        val intent = Intent(this.context, SchemeFilterActivity::class.java)
                        intent.putExtra(
                            "action_url",
                            it.action_url
                        )
                        intent.putExtra(
                            "open_in_browser",
                            it.open_in_browser
                        )
                        startActivity(intent)
                    }
                    dismissAllowingStateLoss()

                }
                binding.buttonLayout.addView(btn)
            }
        } catch (e: Exception) {
            disposeTimer()
        }
        return dialog
    }

    private fun handleKey(
        di: DialogInterface,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // cancelable is true, so this always returns false and lets the key through.
        return !cancelable
    }

    override fun onDestroy() {
        super.onDestroy()
        XQuApplication.isDialogVisible = false
        disposeTimer()
        // Bound to the activity's ON_DESTROY rather than this fragment's, so the confirmation
        // request can complete after the dialog is gone.
        RxUtils.subscribeOnIoObserveOnMain(Api.Companion.api.confirmNotify(notify.id!!))
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(requireActivity(), Lifecycle.Event.ON_DESTROY)))
            .subscribe({ outputData -> onConfirmResult(outputData) }, { throwable -> logError(throwable) })
        // Appends an entry of userId-notifyId with a leading comma to the stored list. For
        // example, user 42 and notice 7 adds ",42-7".
        var s = PrefsManager.getInstance().notifyList
        s =
            "$s,${UserEntity.instance.id}-${notify.id!!}"
        PrefsManager.getInstance().notifyList = s
    }

    private fun onConfirmResult(result: ApiResult<*>) {
    }


    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        // The transparent window background lets the layout's own background define the visible
        // shape.
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        XQuApplication.isDialogVisible = true
    }

    companion object {
        fun newInstance(notify: Notify): TipVipExpireDialog {
            val args = Bundle()
            args.putParcelable("notify", notify)
            val fragment = TipVipExpireDialog()
            fragment.arguments = args
            return fragment
        }
    }

}
