/*
 * Binds conversation rows using MessageViewModel. Each row gets a preview rendered through
 * FaceManager's emoji handling, an unread badge, an admin tag and a revoked-message notice. A tap
 * opens the chat, and a long press asks before deleting the conversation through the IM SDK. A
 * successful delete removes the row and posts EventRefreshMsg(1). The load-end footer text is
 * chosen in onCreateViewHolder from the item count at that moment.
 */
package com.garvinix.imsearch.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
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

class ConversationListAdapter(viewMode: MessageViewModel) :
    BaseQuickAdapter<ConversationEntity, BaseViewHolder>(R.layout.item_conversation),
    LoadMoreModule {
    private var  viewModel:MessageViewModel = viewMode

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val helper = super.onCreateViewHolder(parent, viewType)
        // 加载更多视图：条目少于10条时不显示结束提示
        if (viewType == BaseQuickAdapter.LOAD_MORE_VIEW){
            if(itemCount<10){
                var frameLayout = loadMoreModule.loadMoreView.getLoadEndView(helper).findViewById<FrameLayout>(R.id.load_more_load_end_view)!!
                (frameLayout .getChildAt(0) as TextView).text = ""
            }else{
                var frameLayout = loadMoreModule.loadMoreView.getLoadEndView(helper).findViewById<FrameLayout>(R.id.load_more_load_end_view)!!
                (frameLayout .getChildAt(0) as TextView).text = "没有更多消息了"
            }
        }
       return helper
    }
    /**
     * Example: 0 hides the badge, 42 shows "42", and 150 shows "99+".
     */
    private fun setUnreadBadge(view: TextView,unreadCount:Int) {
        when {
            unreadCount == 0 -> view.visibility = View.GONE
            unreadCount < 100 -> {
                view.visibility = View.VISIBLE
                view.text = unreadCount.toString()
            }
            else -> {
                view.visibility = View.VISIBLE
                view.text = "99+"
            }
        }
    }
    override fun convert(helper: BaseViewHolder, item: ConversationEntity) {
        //获取view绑定
        var binding = DataBindingUtil.bind<ItemConversationBinding>(helper.itemView)!!
        binding.setViewModel(viewModel)
        binding.setConversation(item)
        binding.executePendingBindings()
        FaceManager.handlerEmojiText(binding.tvContent, viewModel.getLastMessagePreview(item), false)
        //未读消息数
        setUnreadBadge(binding.unRead,item.unreadCount)

        // The unread count is cleared only in the local item, and the row is rebound so the badge
        // hides before the chat opens.
        helper.itemView.setDebouncedClickListener {
           //设置未读消息数
            item.unreadCount = 0
            //设置当前已读
            notifyItemChanged(helper.absoluteAdapterPosition)
            ConversationActivity.start(
                context, item.userID, item.showName, item.faceUrl
            )
        }
        // This runs after the preview at the top of convert, so a revoked last message replaces
        // that text; isSelf picks the wording.
        val lastMessage = item.lastMessage
        if (lastMessage != null) {
            if (lastMessage.status == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
                binding.tvContent.text = ""
                if (lastMessage.isSelf) {
                    binding.tvContent.text = "您撤回了一条消息"
                } else {
                    binding.tvContent.text = "Ta撤回了一条消息"
                }
            }
        }
        // User IDs with the "admin" prefix show the admin tag.
        if (item.userID.startsWith("admin")) {
            binding.adminTag.visibility = View.VISIBLE
        } else {
            binding.adminTag.visibility = View.GONE
        }
        helper.itemView.setOnLongClickListener { v ->
            XPopup.Builder(context).asConfirm(
                "提示", "是否删除会话?", "取消", "确定",
                object : OnConfirmListener {
                    override fun onConfirm() {
                        V2TIMManager.getConversationManager().deleteConversation(
                            item.conversationID,
                            object : V2TIMCallback {
                                // remove(item) removes the row by object, not by a stored
                                // position, so the right row goes even if rows have shifted since
                                // binding. On error the list stays unchanged.
                                override fun onSuccess() {
                                    remove(item)
                                    RxBus.get().post(EventRefreshMsg(1))
                                }

                                override fun onError(code: Int, desc: String) {
                                }
                            })
                    }
                },
                object : OnCancelListener {
                    override fun onCancel() {}
                }, false
            ).show()
            // Returning true consumes the long press, so the tap listener does not also fire.
            true
        }
    }

}
