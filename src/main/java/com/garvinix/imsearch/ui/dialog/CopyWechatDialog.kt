/*
 * A dialog that shows a string, copies it to the clipboard, and offers a tappable link that files
 * a feedback report for userId. newInstance must create it, because the lazy properties read both
 * argument keys with `!!` and throw if either is missing. onCreateView inflates the layout through
 * data binding, and onViewCreated wires the copy button, the close button and the link. Every
 * path, including a successful report, ends in dismissAllowingStateLoss.
 */
package com.garvinix.imsearch.ui.dialog

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.databinding.DialogCopyWechatBinding
import com.garvinix.imsearch.entity.RequestFeedBack
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.util.setDebouncedClickListener

@Suppress("PrivatePropertyName")
class CopyWechatDialog : DialogFragment() {
    private lateinit var binding: DialogCopyWechatBinding
    /**
     * First read in onViewCreated, where it fills tvWechat.
     */
    private val text: String by lazy {
        requireArguments().getString("text")!!
    }
    /**
     * Read only when the report link is tapped.
     */
    private val userId: String by lazy {
        requireArguments().getString("userId")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept in a field because onViewCreated and the span's updateDrawState both use it.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_copy_wechat, container, true)
        return binding.root
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // `dialog!!` throws if the fragment is added without a dialog; the window draws no
        // background of its own behind the layout.
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        val spannableString = SpannableStringBuilder("搜不到微信？点击【立即举报】退还次数")
        // Span 9 to 13, end exclusive, covers the four characters 立即举报 inside the brackets, so it
        // must be moved if the sentence changes.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The request runs on IO and its result arrives on main; the subscription is tied
                // to the activity's ON_DESTROY, not the dialog's, so it can finish after the
                // dialog is gone.
                RxUtils.subscribeOnIoObserveOnMain(
                    Api.Companion.api.feedback(RequestFeedBack(null, "3", null, "微信不存在", null, userId))
                )
                    .to(
                        AutoDispose.autoDisposable(
                            AndroidLifecycleScopeProvider.from(requireActivity(), Lifecycle.Event.ON_DESTROY)
                        )
                    )
                    .subscribe {
                        ToastUtils.showToast("举报已提交，我们会尽快核实")
                        this@CopyWechatDialog.dismissAllowingStateLoss()
                    }
            }

            // Using tvTip's own color makes the link match the surrounding text, and the underline
            // marks it as tappable.
            override fun updateDrawState(paint: TextPaint) {
                super.updateDrawState(paint)
                paint.isUnderlineText = true
                paint.color = binding.tvTip.currentTextColor
            }
        }, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvTip.text = spannableString
        // Without LinkMovementMethod the ClickableSpan receives no taps.
        binding.tvTip.movementMethod = LinkMovementMethod.getInstance()

        binding.tvWechat.text = text
        binding.btnCopy.setDebouncedClickListener {
            val clipboardManager =
                requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(ClipData.newPlainText("wechat", text))
            ToastUtils.showToast("已复制")
            // Unlike dismiss, dismissAllowingStateLoss does not throw when the activity state is
            // already saved.
            dismissAllowingStateLoss()
        }
        binding.btnClose.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Packs both values under the keys that the lazy properties read.
         */
        fun newInstance(userId: String, text: String): CopyWechatDialog {
            val args = Bundle().apply {
                putString("text", text)
                putString("userId", userId)
            }
            return CopyWechatDialog().apply {
                arguments = args
            }
        }
    }
}
