/*
 * Shows a dialog for unlocking a chat with another user, either through a normal unlock or a VIP
 * privilege. newInstance packs the user, permission, cancel flag and text into arguments, which
 * the lazy properties read back on first use. onViewCreated picks which controls to show from the
 * current user's VIP state and remaining talk count, then wires the buttons. Both unlock buttons
 * go through requestTalkChance, whose result either hands off to a conversation screen or sends
 * the user to recharge or a toast. Every path through it ends by dismissing the dialog.
 */
package com.garvinix.imsearch.ui.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import autodispose2.androidx.lifecycle.autoDispose
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils.subscribeOnIoObserveOnMain
import com.garvinix.imsearch.api.RxUtils.withLoading
import com.garvinix.imsearch.databinding.DialogUnlockChatBinding
import com.garvinix.imsearch.entity.Permission
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.entity.event.EventSendWord
import com.garvinix.imsearch.parent.startActivity
import com.garvinix.imsearch.parent.startActivityFromFragment
import com.garvinix.imsearch.ui.ConversationActivity
import com.garvinix.imsearch.ui.RechargeDiamondActivity
import com.garvinix.imsearch.ui.RechargeVipActivity
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.util.setDebouncedClickListener

class UnLockChatDialog : DialogFragment() {
    companion object {
        /**
         * An empty text (the default) later makes a successful unlock send a local broadcast
         * instead of posting the text as an event.
         */
        fun newInstance(user: UserEntity, cancelable: Boolean = true, permission: Permission, text: String = "") =
            UnLockChatDialog().apply {
                arguments = bundleOf(
                    "user" to user,
                    "permission" to permission,
                    "cancelable" to cancelable,
                    "text" to text
                )
            }
    }

    /**
     * The !! throws when the argument is absent, so the dialog must be created through
     * newInstance.
     */
    private val user: UserEntity by lazy { requireArguments().getParcelable("user")!! }
    private val cancelable: Boolean by lazy { requireArguments().getBoolean("cancelable", true) }

    val permission: Permission by lazy { requireArguments().getParcelable("permission")!! }
    /**
     * getString returns null for a missing key, which the !! turns into an exception.
     */
    val text: String by lazy { requireArguments().getString("text")!! }

    private lateinit var binding: DialogUnlockChatBinding

    /**
     * normal=true sends "1" and comes from the unlockNormal button, normal=false sends "0" and
     * comes from the VIP button. The text parameter shadows the property; both callers pass the
     * property through.
     */
    private fun requestTalkChance(normal: Boolean = false, text: String = "") {
        Api.Companion.api
            .buyTalkChance(user.userId(), if (normal) { "1" } else { "0" })
            .subscribeOnIoObserveOnMain()
            .withLoading(requireContext())
            // 将请求的生命周期和 Activity 绑定
            .autoDispose(requireActivity(), Lifecycle.Event.ON_DESTROY)
            .subscribe { result ->
                if (result.isOk) {
                    // If the foreground activity is already a conversation screen, it is signalled
                    // to send rather than a new screen being started.
                    when (XQuApplication.currentActivity?.get()) {
                        is ConversationActivity -> {
                            // Empty text sends the SEND_MESSAGE local broadcast; otherwise the
                            // text travels in an EventSendWord on RxBus.
                            if (text.isEmpty()) {
                                LocalBroadcastManager.getInstance(requireContext())
                                    .sendBroadcast(Intent("com.garvinix.imsearch.SEND_MESSAGE"))
                            } else {
                                com.hwangjr.rxbus.RxBus.get().post(EventSendWord(text))
                            }

                            dismissAllowingStateLoss()
                        }

                        else -> {
                            // From any other screen, or when no current activity is known, a
                            // conversation is opened with showPopup set.
                            ConversationActivity.start(
                                requireActivity(),
                                user.userId(),
                                user.username,
                                user.avatar_url,
                                user.hidden_wx ?: "",
                                showPopup = true
                            )

                            dismissAllowingStateLoss()
                        }
                    }
                } else {
                    // A failed normal unlock opens diamond recharge; a failed VIP unlock shows the
                    // server's error message, or an empty toast if there is none.
                    if (normal) {
                        requireActivity().startActivity(RechargeDiamondActivity::class.java)
                    } else {
                        ToastUtils.showToast(result.meta.error_message ?: "")
                    }

                    dismissAllowingStateLoss()
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_unlock_chat, container, true)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // VIP 用户显示今日特权使用次数
        if (UserEntity.instance.isVip) {
            binding.nameText.isGone = true
            binding.followCountText.isGone = true
            binding.unlockNormal.isGone = true
            binding.likeCountText.isGone = true

            // For example talk_total 5 and talk_remain 2 give "3/5".
            binding.fansCountText.text = "今日vip特权已使用${permission.talk_total - permission.talk_remain}/${permission.talk_total}次"
            // With no VIP uses left, the VIP button is hidden and the normal unlock button shown
            // again.
            if (permission.talk_remain <= 0) {
                binding.unlockNormal.isVisible = true
                binding.unlockVip.isGone = true
            }
        } else {
            binding.coverView.isGone = true
            binding.fansCountText.isGone = true
        }

        // 透明背景
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        // 不可取消时拦截按键
        dialog!!.setCancelable(cancelable)
        dialog!!.setCanceledOnTouchOutside(cancelable)

        // Returning true consumes every key event, back included, while the dialog is not
        // cancelable.
        dialog!!.setOnKeyListener { _, _, _ ->
            !cancelable
        }

        binding.btnClose.setDebouncedClickListener {
            dismissAllowingStateLoss()

            // A non-cancelable dialog also finishes its host activity when closed.
            if (!cancelable) {
                requireActivity().finish()
            }
        }

        binding.user = user

        binding.unlockNormal.setDebouncedClickListener {
            requestTalkChance(true, text)
        }

        binding.unlockVip.setDebouncedClickListener {
            // 判断用户是否是VIP用户
            if (UserEntity.instance.vip_level == 0) {
                // 开通VIP用户页面
                val dialog = VipRecommendDialog.newInstance(1)
                dialog.show(parentFragmentManager, "recharge-dialog")
                dismissAllowingStateLoss()
                return@setDebouncedClickListener
            }

            requestTalkChance(false, text)
        }

        // Opens the conversation with the input shown, without making a purchase request.
        binding.startChat.setDebouncedClickListener {
            ConversationActivity.start(
                requireActivity(),
                user.userId(),
                user.username,
                user.avatar_url,
                user.hidden_wx ?: "",
                showInput = true
            )

            dismissAllowingStateLoss()
        }

        binding.btnGoVip.setDebouncedClickListener {
            // Launched from the fragment, then the dialog closes.
            startActivityFromFragment(RechargeVipActivity::class.java)
            dismissAllowingStateLoss()
        }
    }
}
