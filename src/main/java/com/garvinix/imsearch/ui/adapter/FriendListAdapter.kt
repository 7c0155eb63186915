/*
 * Binds each conversation row from a shared MessageViewModel and its ConversationEntity, then
 * overwrites parts of the bound view by hand. The last-message preview is drawn with emoji
 * support, and a revoked last message replaces it with a fixed notice. Tapping a row zeroes its
 * unread count locally, redraws it and opens ConversationActivity. A long press asks for
 * confirmation, deletes the conversation through the IM SDK and, only on success, removes the row
 * and posts an EventRefreshMsg on RxBus.
 */
package com.garvinix.imsearch.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.ItemConversationBinding
import com.garvinix.imsearch.entity.ConversationEntity
import com.garvinix.imsearch.entity.event.EventRefreshMsg
import com.garvinix.imsearch.ui.ConversationActivity
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.viewmodel.MessageViewModel
import com.hwangjr.rxbus.RxBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

@Suppress("SameParameterValue")
class FriendListAdapter(private var viewMode: MessageViewModel) :
    BaseQuickAdapter<ConversationEntity, BaseViewHolder>(R.layout.item_conversation) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: ConversationEntity) {
        // The non-null assertion throws if item_conversation is not a data-binding layout.
        val binding = DataBindingUtil.bind<ItemConversationBinding>(holder.itemView)!!
        binding.apply {
            viewModel = viewMode
            conversation = item

            // Applies the bound variables now, so the manual text and badge changes below are not
            // overwritten by a later binding pass.
            executePendingBindings()
            FaceManager.handlerEmojiText(
                tvContent,
                viewMode.getLastMessagePreview(item),
                false
            )
            updateUnreadBadge(unRead, item.unreadCount)
            holder.itemView.setDebouncedClickListener {
                // This mutates the shared entity, so the redraw that follows hides the badge
                // before the next screen opens.
                item.unreadCount = 0
                notifyItemChanged(holder.absoluteAdapterPosition)
                ConversationActivity.start(
                    context,
                    item.userID,
                    item.showName,
                    item.faceUrl
                )
            }
            // The listener is set again on every bind, so a recycled view always captures its
            // current item.
            holder.itemView.setOnLongClickListener {
                XPopup.Builder(context)
                    .asConfirm("提示", "是否删除会话?", "取消", "确定", object : OnConfirmListener {
                        override fun onConfirm() {
                            V2TIMManager.getConversationManager()
                                .deleteConversation(item.conversationID, object : V2TIMCallback {
                                    override fun onSuccess() {
                                        // A failed delete goes to the empty onError, so the row
                                        // stays in the list.
                                        remove(item)
                                        RxBus.get().post(EventRefreshMsg(0))
                                    }

                                    override fun onError(code: Int, desc: String?) {}
                                })
                        }
                    }, object : OnCancelListener {
                        override fun onCancel() {}
                    }, false)
                    .show()
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                true
            }
            // The revoked notice overrides the emoji preview set above, worded by whether the
            // current user sent the message.
            if (item.lastMessage != null) {
                if (item.lastMessage.status == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
                    tvContent.text = ""
                    if (item.lastMessage.isSelf) {
                        tvContent.text = "您撤回了一条消息"
                    } else {
                        tvContent.text = "Ta撤回了一条消息"
                    }
                }
            }
        }
    }

    /**
     * Counts map as follows: 0 hides the badge, 5 shows "5", 99 shows "99", and 100 or more shows
     * "99+". A negative count passes the second test and is shown as written.
     */
    private fun updateUnreadBadge(view: TextView, count: Int) {
        if (count == 0) {
            view.visibility = View.GONE
        } else if (count < 100) {
            view.visibility = View.VISIBLE
            view.text = Integer.toString(count)
        } else {
            view.visibility = View.VISIBLE
            view.text = "99+"
        }
    }
}
