package com.garvinix.imsearch.viewmodel

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.ApiResult
import com.garvinix.imsearch.databinding.MessageItemBinding
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.CanTalk
import com.garvinix.imsearch.entity.ConversationEntity
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.entity.VisitEntity
import com.garvinix.imsearch.image.ImageLoader
import com.garvinix.imsearch.ui.ConversationActivity
import com.garvinix.imsearch.ui.VisitHistoryActivity
import com.garvinix.imsearch.ui.dialog.GirlVerifyDialog
import com.garvinix.imsearch.ui.dialog.UnLockChatDialog
import com.garvinix.imsearch.util.DateFormatter
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The IM side of the app: the conversation list and its paging, the unread counters behind the
 * badges (messages, recent visitors, interactions, the service account), and for one chat the
 * input, the can-talk check and sending.
 */
class MessageViewModel : ViewModel() {

    /** Conversations that changed since the list last looked; the list reloads and clears it. */
    val conversationsLive = MutableLiveData<MutableList<ConversationEntity>>(mutableListOf())

    /** The badge of the message tab: unread messages + recent visitors + interactions. */
    val totalUnread = MutableLiveData(0)

    /** Unread messages from the service account (PrefsManager.helperAccount). */
    val unreadCount2 = MutableLiveData(0)

    /** Unread interactions, as the notify call reports them. */
    val unreadSayHi = MutableLiveData(0)
    val unReadMessageCount = MutableLiveData(0)
    val unReadLastVisit = MutableLiveData(0)
    val unReadInterAction = MutableLiveData(0)

    /** True once the last page of the conversation list has loaded. */
    val isFinished = MutableLiveData(false)
    private var nextSeq = 0L

    // One chat (ConversationActivity)
    /** True once the server said this chat is open; later sends skip the check. */
    var canTalk = false
    val inputMessage = MutableLiveData("")
    var oppositeUserId = ""

    private val conversationListener = object : V2TIMConversationListener() {
        override fun onNewConversation(conversationList: MutableList<V2TIMConversation>) {
            conversationsLive.postValue(conversationList.map { toEntity(it) }.toMutableList())
        }

        override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>) {
            conversationsLive.postValue(conversationList.map { toEntity(it) }.toMutableList())
        }

        override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) {
            unReadMessageCount.postValue(totalUnreadCount.toInt())
            refreshServiceUnread()
        }
    }

    init {
        V2TIMManager.getConversationManager().addConversationListener(conversationListener)
    }

    override fun onCleared() {
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener)
    }

    /** Logs the user in to IM with a signature from the API; emits whether it worked. */
    fun loginIM(context: Context): Observable<Boolean> = XQuApplication.loginIM()

    fun setNextSeq(seq: Long) {
        nextSeq = seq
    }

    /** The next page of conversations (from the start after setNextSeq(0)), newest first. */
    fun getConversationList(): Observable<List<ConversationEntity>> =
        Observable.create<V2TIMConversationResult> { emitter ->
            V2TIMManager.getConversationManager().getConversationList(nextSeq, PAGE_SIZE,
                object : V2TIMValueCallback<V2TIMConversationResult> {
                    override fun onSuccess(result: V2TIMConversationResult) {
                        emitter.onNext(result)
                        emitter.onComplete()
                    }

                    override fun onError(code: Int, desc: String?) {
                        emitter.tryOnError(IllegalStateException("IM $code: $desc"))
                    }
                })
        }.map { result ->
            nextSeq = result.nextSeq
            isFinished.postValue(result.isFinished)
            result.conversationList.map { toEntity(it) }
        }

    /** The conversations with the given ids ("c2c_" + user id), in that order. */
    fun getConversationList(conversationIds: MutableList<String>): Observable<List<ConversationEntity>> =
        Observable.create { emitter ->
            V2TIMManager.getConversationManager().getConversationList(conversationIds,
                object : V2TIMValueCallback<List<V2TIMConversation>> {
                    override fun onSuccess(result: List<V2TIMConversation>) {
                        emitter.onNext(result.map { toEntity(it) })
                        emitter.onComplete()
                    }

                    override fun onError(code: Int, desc: String?) {
                        emitter.tryOnError(IllegalStateException("IM $code: $desc"))
                    }
                })
        }

    /** Reloads the unread message count and the service account's unread count. */
    fun refreshTotalUnread() {
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(object : V2TIMValueCallback<Long> {
            override fun onSuccess(count: Long) {
                unReadMessageCount.postValue(count.toInt())
            }

            override fun onError(code: Int, desc: String?) {
            }
        })
        refreshServiceUnread()
    }

    private fun refreshServiceUnread() {
        val helper = PrefsManager.getInstance().helperAccount
        if (helper.isEmpty()) {
            unreadCount2.postValue(0)
            return
        }
        V2TIMManager.getConversationManager().getConversation("c2c_$helper", object : V2TIMValueCallback<V2TIMConversation> {
            override fun onSuccess(conversation: V2TIMConversation) {
                unreadCount2.postValue(conversation.unreadCount)
            }

            override fun onError(code: Int, desc: String?) {
            }
        })
    }

    /**
     * Fills the list header: the latest visitor (opens the visit history, "看过我的") and the
     * latest say-hi. Without a visit the header rows stay hidden.
     */
    fun bindVisit(context: Context, binding: MessageItemBinding, visit: VisitEntity?) {
        if (visit == null) {
            binding.lastLayout.visibility = View.GONE
            binding.sayhiLayout.visibility = View.GONE
            unReadLastVisit.value = 0
            return
        }
        binding.lastLayout.visibility = View.VISIBLE
        ImageLoader.loadUrl(context, visit.avatar, binding.avatarView, R.drawable.def_avatar_round, R.drawable.def_avatar_round, isCircleCrop = true)
        binding.messageView.text = visit.userTip ?: ""
        binding.timeView.text = visit.last_seen_on_f ?: ""
        setBadge(binding, visit.unReadCnt)
        unReadLastVisit.value = visit.unReadCnt
        binding.lastLayout.setDebouncedClickListener {
            setBadge(binding, 0)
            unReadLastVisit.value = 0
            context.startActivity(android.content.Intent(context, VisitHistoryActivity::class.java).putExtra("position", 1))
        }
        val sayHi = visit.last_say_hi
        if (sayHi == null) {
            binding.sayhiLayout.visibility = View.GONE
        } else {
            binding.sayhiLayout.visibility = View.VISIBLE
            if (!sayHi.title.isNullOrEmpty()) {
                binding.nameSayhiView.text = sayHi.title
            }
            binding.messageSayhiView.text = sayHi.subTitle ?: ""
            binding.timeSayhiView.text = sayHi.created_on_f ?: ""
        }
    }

    private fun setBadge(binding: MessageItemBinding, count: Int) {
        binding.unReadView.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.unReadView.text = if (count > 99) "99+" else count.toString()
    }

    /** The list's one-line preview: a draft first, else the last message by its type. */
    fun getLastMessagePreview(conversation: ConversationEntity): CharSequence {
        if (conversation.draftText.isNotEmpty()) {
            return "[草稿]${conversation.draftText}"
        }
        val message = conversation.lastMessage ?: return ""
        return when (message.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> message.textElem?.text ?: ""
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> "[图片]"
            V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> "[语音]"
            V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO -> "[视频]"
            V2TIMMessage.V2TIM_ELEM_TYPE_FILE -> "[文件]"
            V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION -> "[位置]"
            V2TIMMessage.V2TIM_ELEM_TYPE_FACE -> "[表情]"
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> when (message.customElem?.description) {
                "gift" -> "[礼物]"
                "notify" -> String(message.customElem.data ?: ByteArray(0))
                else -> "[当前版本不支持的消息类型]"
            }
            else -> ""
        }
    }

    /** When the conversation last changed (its last message, or its draft). */
    fun getLastMessageTime(conversation: ConversationEntity?): String {
        if (conversation == null) {
            return ""
        }
        val seconds = maxOf(conversation.lastMessage?.timestamp ?: 0L, conversation.draftTimestamp)
        return if (seconds > 0) DateFormatter.formatShortTime(seconds) else ""
    }

    /** A chat row shows its time when it comes 5 minutes or more after the row above it. */
    fun getTimeVisibility(message: V2TIMMessage, previous: V2TIMMessage): Int =
        if (Math.abs(message.timestamp - previous.timestamp) >= TIME_GAP_SECONDS) View.VISIBLE else View.GONE

    /**
     * Asks the server whether the user may write to user. When not: an uncertified woman is asked
     * to certify, anyone else is offered to unlock the chat (text is sent once it is unlocked).
     */
    fun checkTalk(activity: FragmentActivity, user: UserEntity, text: String = ""): Observable<ApiResult<CanTalk>> =
        Api.Companion.api.canTalk(user.userId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                if (!result.isOk) {
                    ToastUtils.showToast(result.meta.error_message ?: "网络异常，请稍后重试")
                    return@doOnNext
                }
                canTalk = result.data.canTalk
                if (activity.isFinishing || activity.supportFragmentManager.isStateSaved) {
                    return@doOnNext
                }
                if (UserEntity.instance.gender == 2 && !UserEntity.instance.isCert) {
                    GirlVerifyDialog.newInstance().show(activity.supportFragmentManager, "cert-dialog")
                } else if (!result.data.canTalk) {
                    UnLockChatDialog.newInstance(user, permission = result.data.permission, text = text)
                        .show(activity.supportFragmentManager, "unlock-chat")
                }
            }

    /** Sends message to the user of this chat. */
    fun sendMessage(message: V2TIMMessage, callback: V2TIMSendCallback<V2TIMMessage>) {
        V2TIMManager.getMessageManager().sendMessage(message, oppositeUserId, null,
            V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, callback)
    }

    /**
     * In the chat with the service account: when the caller gave no name, the toolbar takes the
     * account's IM name and avatar.
     */
    fun loadServiceInfo(activity: ConversationActivity) {
        V2TIMManager.getConversationManager().getConversation("c2c_$oppositeUserId", object : V2TIMValueCallback<V2TIMConversation> {
            override fun onSuccess(conversation: V2TIMConversation) {
                if (activity.showName.isEmpty()) {
                    activity.setupToolbar(conversation.showName, conversation.faceUrl)
                }
            }

            override fun onError(code: Int, desc: String?) {
            }
        })
    }

    private fun toEntity(conversation: V2TIMConversation) = ConversationEntity(
        conversationID = conversation.conversationID,
        userID = conversation.userID ?: "",
        faceUrl = conversation.faceUrl ?: "",
        showName = conversation.showName ?: conversation.userID ?: "",
        unreadCount = conversation.unreadCount,
        draftText = conversation.draftText ?: "",
        draftTimestamp = conversation.draftTimestamp,
        lastMessage = conversation.lastMessage
    )

    companion object {
        private const val PAGE_SIZE = 20
        private const val TIME_GAP_SECONDS = 300L
    }
}
