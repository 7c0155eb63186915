/*
 * Shows a notice dialog built from a Notify passed in through fragment arguments: an image plus
 * one generated button for each entry in its button list. newInstance stores the Notify under the
 * "notify" key, and onCreateDialog reads it back lazily to inflate the data-bound layout and wire
 * the clicks. onStart and onDestroy toggle the app-wide XQuApplication.isDialogVisible flag.
 * onDestroy also sends a confirmation request for the notice and records the user and notice pair
 * in preferences. Errors while building the content are printed, and the dialog is still returned.
 */
package com.garvinix.imsearch.ui.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import autodispose2.AutoDispose
import com.bumptech.glide.Glide
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.ApiResult
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.databinding.DialogTipUserBinding
import com.garvinix.imsearch.entity.Notify
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.ui.SchemeFilterActivity
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.util.DensityUtils
import com.garvinix.imsearch.db.PrefsManager

//公告弹窗
class TipsUserDialog : DialogFragment() {

    companion object Factory {
        /**
         * Use this to create the dialog, because notify expects the "notify" argument and fails
         * through !! when it is absent.
         */
        fun newInstance(notify: Notify): TipsUserDialog {
            val bundle = Bundle()
            bundle.putParcelable("notify", notify)
            val dialog = TipsUserDialog()
            dialog.arguments = bundle
            return dialog
        }

    }

    /**
     * Resolved once on first access; requireArguments throws when no arguments were set.
     */
    private val notifyLazy by lazy {
        requireArguments().getParcelable<Notify>("notify")!!
    }

    private val notify: Notify
        get() = notifyLazy

    /**
     * Fixed at true, so the key listener never consumes a key and back still cancels the dialog.
     */
    private val cancelable = true

    private lateinit var binding: DialogTipUserBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // This layout is replaced by the data-bound root set further down.
        dialog.setContentView(R.layout.dialog_tip_user)
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(false)
        // Returning true consumes the key event; with cancelable true this returns false, so back
        // still works.
        dialog.setOnKeyListener { dialog, keyCode, event ->
            //不可取消时拦截按键
            return@setOnKeyListener !cancelable
        }
        val binding =
            DataBindingUtil.inflate<DialogTipUserBinding>(LayoutInflater.from(context), R.layout.dialog_tip_user, null, false)
        this.binding = binding
        dialog.setContentView(binding.getRoot())
        try {
            Glide.with(requireActivity()).load(notify.image_url).into(binding.image)
            binding.image.setDebouncedClickListener {
                // The image closes the dialog only when there are no buttons; otherwise one of the
                // buttons has to be used.
                if (notify.buttons.isNullOrEmpty()) {
                    dismissAllowingStateLoss()
                }
            }
            binding.buttonContainer.removeAllViews()
            notify.buttons?.forEach { button ->
                val textView = TextView(context);
                textView.text = button.text;
                // Example: a lone button is 56dp tall, while two or more buttons are 46dp each,
                // all with a 5dp margin above and below.
                var height = 46f
                if (notify.buttons?.size == 1) {
                    height = 56f
                }
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(requireContext(), height))
                params.topMargin = DensityUtils.dpToPx(requireContext(), 5f)
                params.bottomMargin = DensityUtils.dpToPx(requireContext(), 5f)
                textView.layoutParams = params;
                // Matching ignores case, so "OK" or "Action" get the primary background and any
                // other type gets the cancel style.
                if (button.type.equals("action", true) || button.type.equals("ok", true)) {
                    textView.setBackgroundResource(R.drawable.bg_btn_primary)
                } else {
                    textView.setBackgroundResource(R.drawable.bg_btn_primary_cancel)
                }
                textView.setTextColor(resources.getColor(R.color.white))
                textView.textSize = 18f
                textView.gravity = Gravity.CENTER

                textView.setDebouncedClickListener {
                    if (button.type.equals("action", true) || button.type.equals("ok", true)) {
                        // With a null or empty action_url the tap only dismisses the dialog.
                        if (!button.action_url.isNullOrEmpty()) {
                            val intent = Intent(getContext(), SchemeFilterActivity::class.java)
                            intent.putExtra("action_url", button.action_url)
                            intent.putExtra("open_in_browser", button.open_in_browser)
                            startActivity(intent)
                        }
                        dismissAllowingStateLoss()
                    } else {
                        dismissAllowingStateLoss()
                    }
                }
                binding.buttonContainer.addView(textView)
            }
        } catch (e: Exception) {
            // A failure here leaves the dialog partly built, but it is still returned and shown.
            e.printStackTrace()
        }
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        XQuApplication.isDialogVisible = false

        // The !! throws if the notice has no id; the request is disposed when the activity reaches
        // ON_DESTROY.
        RxUtils.subscribeOnIoObserveOnMain(Api.Companion.api.confirmNotify(notify.id!!))
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(requireActivity(), Lifecycle.Event.ON_DESTROY)))
            .subscribe({ result -> onConfirmResult(result) }, { e -> e.printStackTrace() })
        //记录当前用户已确认的通知
        val notifyList = PrefsManager.getInstance().notifyList + "," + UserEntity.instance.id + "-" + notify.id
        // Each entry is "userId-notifyId", joined by commas; nothing checks for duplicates, so
        // each destroy appends the pair again.
        PrefsManager.getInstance().notifyList = notifyList
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window!!
        // Makes the window background transparent so that only the layout's own drawables show.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        XQuApplication.isDialogVisible = true
    }

    /**
     * The confirmation result is received here but not used.
     */
    private fun onConfirmResult(result: ApiResult<*>) {

    }
}
