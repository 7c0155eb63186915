/*
 * Renders a chat conversation as a multi-type RecyclerView list of TUIV2TIMMessageWrapper items,
 * choosing one of three layouts (regular message, tip, gift) from each item's itemType. Full binds
 * go through the two-argument convert, while the payload overload patches only the send-status
 * icons or the gift label when a partial change is posted. Long-pressing a regular bubble opens a
 * dialog whose labels are matched back by string in onPopActionClick to copy, delete or revoke
 * through V2TIMManager. A successful revoke marks the item with status 275 in setMessageRevoked,
 * and convert then draws the revoked-notice text instead of the content. Video bindings run
 * asynchronous SDK callbacks and use the play icon's tag to ignore results that arrive after the
 * holder was recycled.
 */
package com.garvinix.imsearch.ui.adapter

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.UpFetchModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMImageElem
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.util.DateTimeUtil
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.ItemMessageBinding
import com.garvinix.imsearch.databinding.ItemMessageGiftBinding
import com.garvinix.imsearch.databinding.ItemMessageTipBinding
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.AlbumEntity
import com.garvinix.imsearch.entity.GiftMessageEntity
import com.garvinix.imsearch.entity.TUIV2TIMMessageWrapper
import com.garvinix.imsearch.entity.event.EventMsgResend
import com.garvinix.imsearch.helper.ImageWatcherUtils
import com.garvinix.imsearch.image.ImageLoader
import com.garvinix.imsearch.ui.AlbumPreviewActivity
import com.garvinix.imsearch.ui.UserHomeActivity
import com.garvinix.imsearch.ui.VideoPlayerWithMessageActivity
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.util.DateFormatter
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.viewmodel.MessageViewModel

/**
 * viewModel supplies the timestamp-separator decision and showReadStatus controls whether the read
 * label is shown on the user's own messages; UpFetchModule is the library's module for fetching
 * items at the top of the list.
 */
class TUIConversationAdapter(
    private var viewModel: MessageViewModel,
    private val showReadStatus: Boolean
) : BaseMultiItemQuickAdapter<TUIV2TIMMessageWrapper, BaseViewHolder>(), UpFetchModule {

    /**
     * Each itemType returned by a wrapper must be registered here, or the base adapter has no
     * layout for it. Both 102 and 99 reuse the tip layout, so the two convert overloads tell them
     * apart only by itemType.
     */
    init {
        addItemType(100, R.layout.item_message)
        addItemType(102, R.layout.item_message_tip)

        addItemType(103, R.layout.item_message_gift)
        // 未知消息
        addItemType(99, R.layout.item_message_tip)
    }

    /**
     * Returns true so the long press counts as handled and no click fires after it.
     */
    private fun onLongClickMessage(messageInfo: TUIV2TIMMessageWrapper, view: View): Boolean {
        showPopActions(messageInfo)
        return true
    }

    /**
     * A null wrapper is logged (through the safe calls) and then ignored, so no dialog opens.
     */
    private fun showPopActions(messageInfo: TUIV2TIMMessageWrapper?) {
        Log.i("====", "initPopActions: ${messageInfo?.value?.v2TIMMessage?.elemType}")
        messageInfo ?: return

        // The labels built here are the same strings compared in onPopActionClick, so any text
        // change must be made in both places.
        val items = ArrayList<CharSequence>()
        // Copy is offered only for text elements, because the copy branch reads textElem.text.
        if (messageInfo.value.v2TIMMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            items.add("复制")
        }
        items.add("删除")
        // The SDK timestamp is in seconds and is scaled to milliseconds before the 120-second
        // window check. Example: a timestamp of 1,000 s gives 1,000,000 ms, and at a current time
        // of 1,100,000 ms the difference is 100,000, which is under 120,000, so revoke is listed.
        // It also requires the pref flag and a message sent by the user.
        if (PrefsManager.getInstance().canMsgWithdraw && messageInfo.value.isSelf && System.currentTimeMillis() - messageInfo.value.v2TIMMessage.timestamp * 1000 < 120 * 1000) {
            items.add("撤回")
        }

        val builder = AlertDialog.Builder(context)
        val array = items.toTypedArray()
        val adapter = this
        // The dialog passes only the clicked index, so the exact items list is captured here and
        // used to look the label up again.
        builder.setItems(array) { dialog, which -> onPopActionClick(items, messageInfo, adapter, dialog, which) }
        builder.show()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onPopActionClick(
        items: ArrayList<CharSequence>,
        messageInfo: TUIV2TIMMessageWrapper,
        adapter: TUIConversationAdapter,
        dialog: DialogInterface,
        which: Int
    ) {
        // `which` indexes the same list the dialog displayed, so the lookup always matches one of
        // the three labels added above.
        val item = items[which]
        when (item) {
            "删除" -> {
                // The row is removed only after local deletion succeeds. On error nothing happens
                // and the row stays visible.
                V2TIMManager.getMessageManager()
                    .deleteMessageFromLocalStorage(messageInfo.value.v2TIMMessage, object :
                        V2TIMCallback {
                        override fun onError(code: Int, desc: String?) {

                        }

                        override fun onSuccess() {
                            // Runs in the SDK callback; remove(messageInfo) finds the row by the
                            // wrapper instance, not by message ID.
                            adapter.remove(messageInfo)
                        }

                    })
            }
            "复制" -> {
                // 复制消息
                val cmb = adapter.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip label is fixed; only the message text is placed on the clipboard.
                cmb.setPrimaryClip(
                    ClipData.newPlainText(
                        "label",
                        messageInfo.value.v2TIMMessage.textElem.text
                    )
                )
                ToastUtils.showToast("已复制")
            }
            "撤回" -> {
                // On success the row is kept and redrawn as a revoke notice rather than removed.
                V2TIMManager.getMessageManager()
                    .revokeMessage(messageInfo.value.v2TIMMessage, object : V2TIMCallback {
                        override fun onError(code: Int, desc: String?) {
                            Log.i("======im", "撤回消息失败: " + code)

                            // Code 20016 shows a toast saying the message is older than two
                            // minutes and cannot be revoked. Code 6017 instead deletes the message
                            // locally and removes the row. Any other code is only logged.
                            if (code === 20016) {
                                ToastUtils.showToast("发送消息超过两分钟，无法撤回")
                            } else if (code === 6017) {
                                V2TIMManager.getMessageManager()
                                    .deleteMessageFromLocalStorage(
                                        messageInfo.value.v2TIMMessage,
                                        object :
                                            V2TIMCallback {
                                            override fun onSuccess() {
                                                adapter.remove(messageInfo)
                                            }

                                            override fun onError(code: Int, desc: String?) {

                                            }
                                        })

                            }
                        }

                        override fun onSuccess() {
                            // 撤回消息成功就刷新
                            Log.i("======im", "撤回消息: " + messageInfo.value)
                            // Looks the row up by msgID, so a wrapper whose instance has since
                            // been replaced is still found.
                            adapter.setMessageRevoked(messageInfo.value.v2TIMMessage.msgID)
                        }
                    })
            }

        }
        // The dialog is dismissed right away for every action, before the asynchronous SDK
        // callbacks return.
        dialog.dismiss()
    }

    /**
     * Recycled holders keep the visibility left by their previous message, so convert calls this
     * first and then turns on only the views the current message needs.
     */
    private fun hideAllViews(binding: ItemMessageBinding) {
        binding.tvCurrent.setVisibility(GONE)
        binding.tvTitle.setVisibility(GONE)
        binding.avatar.setVisibility(GONE)
        binding.layoutControls.setVisibility(GONE)
        binding.tvLikes.setVisibility(GONE)
        binding.progressBar.setVisibility(GONE)
        binding.ivSendError.setVisibility(GONE)

        binding.cardMsg.setVisibility(GONE)
        binding.tvDuration.setVisibility(GONE)
        binding.imageMessage.setVisibility(GONE)
        binding.layoutProgress.setVisibility(GONE)
        binding.ivPlayVideo.setVisibility(GONE)
        binding.tvComments.setVisibility(GONE)


    }

    /**
     * Partial-update path. It handles only payloads it recognises and returns for tip items, so an
     * unrecognised payload leaves the row unchanged.
     */
    @SuppressLint("CheckResult")
    override fun convert(
        holder: BaseViewHolder,
        item: TUIV2TIMMessageWrapper,
        payloads: List<Any>
    ) {
        // An empty payload list never reaches this body; the base adapter sends that case to the
        // two-argument convert for a full bind.
        if (payloads.isNotEmpty()) {
            if (item.itemType == 102) {
                return
            }
            if (item.itemType == 99) {
                return
            }
            if (item.itemType == 103) {
                // getBinding (not bind) reuses the binding that the full convert attached to this
                // view; the !! assumes that full bind has already run.
                val binding = DataBindingUtil.getBinding<ItemMessageGiftBinding>(holder.itemView)!!
                binding.executePendingBindings()

                for (payload in payloads) {
                    // A payload of the form "gift_N" overrides the displayed quantity. Example:
                    // with payload "gift_5" and gift_name "Rose", the label becomes "Rose x 5".
                    // The gift name and avatar are re-read from the message's custom JSON each
                    // time.
                    if (payload.toString().startsWith("gift_")) {
                        val gson = Gson()
                        val messageEntity = gson.fromJson(
                            String(
                                item.value.v2TIMMessage.customElem.data
                            ), GiftMessageEntity::class.java
                        )
                        binding.label.setText(messageEntity.gift_name + " x " + payload.toString().replace("gift_",""))

                        Glide.with(context).load(messageEntity.sender.avatar).circleCrop().placeholder(R.mipmap.ic_def_avatar).error(R.mipmap.ic_def_avatar).into(binding.leftIcon)
                    }
                }
                return
            }
            // Regular messages only react to the "status" payload, which toggles the spinner and
            // the error icon without rebinding the whole bubble.
            val binding = DataBindingUtil.getBinding<ItemMessageBinding>(holder.itemView)!!
            binding.executePendingBindings()

            // Handle different types of changes in onBindViewHolder
            if (payloads.contains("status")) {
                // Statuses other than the three listed leave both icons as they were.
                when (item.value!!.status) {
                    V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL -> {
                        binding.progressBar.setVisibility(GONE)
                        binding.ivSendError.setVisibility(View.VISIBLE)
                    }

                    V2TIMMessage.V2TIM_MSG_STATUS_SENDING -> {
                        binding.progressBar.setVisibility(View.VISIBLE)
                        binding.ivSendError.setVisibility(GONE)
                    }

                    V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC -> {
                        binding.progressBar.setVisibility(GONE)
                        binding.ivSendError.setVisibility(GONE)
                    }

                }
            }

        }


    }

    /**
     * Marks every matching wrapper as revoked locally and posts a full, payload-free change, so
     * the two-argument convert redraws the row as a revoke notice.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setMessageRevoked(msgId: String) {
        // The loop variable shadows the adapter's data property; this.data is used below to reach
        // the list itself.
        for (data in data) {
            if (data.value.v2TIMMessage.msgID == msgId) {
                // 275 is the value that the full convert tests to choose its revoked branch,
                // alongside the SDK's LOCAL_REVOKED status.
                data.value.status = 275
                // The header count is added because notifyItemChanged takes a position that
                // includes header rows.
                notifyItemChanged(this.data.indexOf(data) + headerLayoutCount)
                // 处理 ImageWatcher 的更新
                if (!data.value.isSelf) {
                    // For a message from the other side, calls handleBackPressed on the shared
                    // ImageWatcher when one exists.
                    ImageWatcherUtils.imageWatcher?.handleBackPressed()
                }
            }
        }
    }

    /**
     * Full bind, dispatching on itemType: 102 tip, 99 unsupported placeholder, 103 gift, and
     * everything else the regular bubble layout.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: TUIV2TIMMessageWrapper) {
        // The first row always shows its time. Later rows let the view model compare this message
        // with the one at the previous position.
        var timevisibility = View.VISIBLE
        if (holder.getAbsoluteAdapterPosition() > 0) {
            val nextItem = getItem(holder.getAbsoluteAdapterPosition() - 1)
            timevisibility = viewModel.getTimeVisibility(
                item!!.value!!.v2TIMMessage, nextItem!!.value!!.v2TIMMessage
            )
        }

        // Tip rows show the custom data as text only when its description is "notify"; otherwise
        // they show the fallback notice text.
        if (item.itemType == 102) {
            val binding =
                DataBindingUtil.bind<ItemMessageTipBinding>(holder.itemView)!!

            binding.setMessage(item.value!!.v2TIMMessage)
            binding.executePendingBindings()

            // The time text view is reused here as the tip's body text, so it is always made
            // visible.
            binding.timeText.setVisibility(View.VISIBLE)
            // show tip msg
            if (item.value!!.v2TIMMessage.customElem.description == "notify") {
                binding.timeText.setText(
                    String(
                        item.value!!.v2TIMMessage.customElem.data
                    )
                )
            } else {
                binding.timeText.text = "暂不支持该消息,升级版本查看"
            }
        } else if (item.itemType == 99) {
            val binding =
                DataBindingUtil.bind<ItemMessageTipBinding>(holder.itemView)!!

            binding.executePendingBindings()

            binding.timeText.setVisibility(View.VISIBLE)
            // Type 99 never reads the message and always shows the same fallback notice.
            binding.timeText.text = "暂不支持该消息,升级版本查看"
        } else if (item.itemType == 103) {
            // Gift rows parse customElem.data as GiftMessageEntity JSON; a payload that does not
            // parse throws here.
            val binding =
                DataBindingUtil.bind<ItemMessageGiftBinding>(holder.itemView)!!

            binding.executePendingBindings()

            val gson = Gson()
            val messageEntity = gson.fromJson(
                String(
                    item.value!!.v2TIMMessage.customElem.data
                ), GiftMessageEntity::class.java
            )

            // Only the layout direction differs between sides. Both sides load the sender's avatar
            // into leftIcon, and the row is mirrored for incoming gifts.
            if (item.value!!.isSelf) {
                binding.root.layoutDirection = View.LAYOUT_DIRECTION_LTR
                Glide.with(context).load(messageEntity.sender.avatar).circleCrop().placeholder(R.mipmap.ic_def_avatar).error(R.mipmap.ic_def_avatar).into(binding.leftIcon)
            } else {
                binding.root.layoutDirection = View.LAYOUT_DIRECTION_RTL

                Glide.with(context).load(messageEntity.sender.avatar).circleCrop().placeholder(R.mipmap.ic_def_avatar).error(R.mipmap.ic_def_avatar).into(binding.leftIcon)
            }

            binding.container.setVisibility(View.VISIBLE)
            // The full bind shows the quantity from the JSON. The "gift_N" payload path can later
            // replace it.
            binding.label.setText(messageEntity.gift_name + " x " + messageEntity.quantity)


            // The gift image has no placeholder, so it stays blank until loading finishes.
            Glide.with(context).load(messageEntity.gift_image).into(binding.rightIcon)


        } else {
            // Regular bubble layout: text, image, video and location elements all share this one
            // layout.
            val binding =
                DataBindingUtil.bind<ItemMessageBinding>(holder.itemView)

            // 首先隐藏所有视图
            hideAllViews(binding!!)
            // The tag records which item currently owns this holder; the video callbacks compare
            // against it by identity.
            binding.ivPlayVideo.tag = item
            // Clears a play listener left from the holder's previous message, since only the video
            // branch sets a new one.
            binding.ivPlayVideo.setOnClickListener(null)

            // 根据不同的条件显示相应的视图
            if (item.value!!.status == 275 || item.value!!.v2TIMMessage.status == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
                // 消息已被撤销
                binding.executePendingBindings()
                binding.tvTitle.setVisibility(View.VISIBLE)
                binding.layoutControls.setVisibility(GONE)
                binding.avatar.setVisibility(GONE)

                if (item.value!!.isSelf) {
                    binding.tvTitle.text = "您撤回了一条消息"
                } else {
                    binding.tvTitle.text = "Ta撤回了一条消息"
                }
                // The revoked branch returns before the avatar, content and long-press setup, so
                // only the notice text is drawn.
                return
            } else if (item.value!!.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {
                // 消息发送失败
                binding.ivSendError.setVisibility(View.VISIBLE)

                // Failed messages still show the bubble and avatar with the error icon on top. The
                // payload path keeps this icon in step later.
                binding.layoutControls.setVisibility(View.VISIBLE)
                binding.avatar.setVisibility(View.VISIBLE)
            } else {
                binding.tvTitle.setVisibility(GONE)
                binding.layoutControls.setVisibility(View.VISIBLE)
                binding.avatar.setVisibility(View.VISIBLE)
            }

            // Set again after the branches so the controls are visible in the two non-revoked
            // branches no matter which one ran.
            binding.layoutControls.setVisibility(View.VISIBLE)
            // The resend listener is attached on every bind, but it can only be tapped while the
            // error icon is visible.
            binding.ivSendError.setDebouncedClickListener {
                // 重新发送
                val ev = EventMsgResend(item.value)

                // The resend itself is done by whoever subscribes to EventMsgResend on the RxBus;
                // this adapter only posts the wrapped message.
                com.hwangjr.rxbus.RxBus.get().post(ev)
            }

            // The user's own messages take the avatar URL from prefs, left-to-right layout and
            // their own bubble colour, and the avatar is not clickable.
            if (item.value!!.isSelf) {
                // 我的消息
                Glide.with(context).load(PrefsManager.getInstance().avatarUrl).circleCrop().placeholder(R.mipmap.ic_def_avatar).error(R.mipmap.ic_def_avatar).into(binding.avatar)
                binding.root.layoutDirection = View.LAYOUT_DIRECTION_LTR
                binding.cardMsg.setCardBackgroundColor(Color.parseColor("#B37C2A"))
                binding.avatar.setOnClickListener(null)

                // 显示已读状态
                if (showReadStatus) {
                    // With showReadStatus false the label stays hidden, but its text is still set
                    // below.
                    binding.tvLikes.setVisibility(View.VISIBLE)
                }
                // 设置已读状态文本
                if (item.value!!.isPeerRead) {
                    // The text follows isPeerRead on each full bind; the status payload does not
                    // update it.
                    binding.tvLikes.setText("已读")
                } else {
                    binding.tvLikes.setText("未读")
                }
            } else {
                // 对方消息
                Glide.with(context).load(item.value!!.faceUrl).circleCrop().placeholder(R.mipmap.ic_def_avatar).error(R.mipmap.ic_def_avatar).into(binding.avatar)
                // Incoming messages never show the read label and are mirrored to right-to-left.
                binding.tvLikes.setVisibility(GONE)
                binding.root.layoutDirection = View.LAYOUT_DIRECTION_RTL
                binding.cardMsg.setCardBackgroundColor(Color.parseColor("#393843"))

                // Senders whose userID begins with "admin" get no profile link. Other senders'
                // avatars open UserHomeActivity for that userID.
                if (!item.value!!.v2TIMMessage.userID.startsWith("admin")) {
                    binding.avatar.setDebouncedClickListener {
                        UserHomeActivity.start(
                            context,
                            item.value!!.v2TIMMessage.userID
                        )
                    }
                } else {
                    binding.avatar.setOnClickListener(null)
                }

            }

            // 公共设置
            binding.tvDuration.setGravity(Gravity.CENTER_VERTICAL or Gravity.LEFT)
            // Every row gets its formatted time, but timevisibility decides whether it is shown.
            binding.tvCurrent.setText(DateFormatter.formatMessageTime(item.value!!.v2TIMMessage.timestamp))
            // This visibility was computed at the top of convert from the previous row.
            binding.tvCurrent.setVisibility(timevisibility)
            binding.cardMsg.setVisibility(View.VISIBLE)
            binding.cardMsg.setOnClickListener(null)

            // Branches on the SDK element type, reading textElem for 1, imageElem for 3, videoElem
            // for 5 and locationElem for 7. Any other type shows the unsupported-type text.
            when (item.value!!.v2TIMMessage.elemType) {
                1 -> {
                    binding.tvDuration.setVisibility(View.VISIBLE)

                    // Renders the text with emoji handling into tvDuration, which serves as the
                    // text body for this layout.
                    FaceManager.handlerEmojiText(binding.tvDuration, item.value!!.v2TIMMessage.textElem.text, false)
                }
                3 -> {
                    binding.imageMessage.setVisibility(View.VISIBLE)


                    // A local original path is preferred. Otherwise the second entry of the image
                    // list is loaded, but only when the list holds more than two entries.
                    val originImagePath = TUIChatUtils.getOriginImagePath(item.value!!)
                    if (originImagePath.isNullOrEmpty()) {
                        val info = item.value!!.v2TIMMessage.imageElem.imageList
                        // If neither a local path nor a third image entry exists, nothing is
                        // loaded, and the view keeps whatever the recycled holder last showed.
                        if (info.isNotEmpty() && item.value!!.v2TIMMessage.imageElem.imageList.size > 2) {
                            Glide.with(context)
                                .load((info[1] as V2TIMImageElem.V2TIMImage).url)
                                .placeholder(R.drawable.ic_def_pic_4_3).centerCrop()
                                .into(binding.imageMessage)
                        }
                    } else {
                        Glide.with(context)
                            .load(TUIChatUtils.getOriginImagePath(item.value!!))
                            .placeholder(R.drawable.ic_def_pic_4_3).centerCrop()
                            .into(binding.imageMessage)

                    }

                    // The image list is read again when tapped rather than captured at bind time.
                    binding.cardMsg.setDebouncedClickListener {
                        val info = item.value!!.v2TIMMessage.imageElem.imageList
                        // The preview needs at least two entries and opens only the second one. A
                        // NullPointerException from the start call is printed and swallowed.
                        if (info.isNotEmpty() && item.value!!.v2TIMMessage.imageElem.imageList.size > 1) {
                            try {
                                AlbumPreviewActivity.start(
                                    context,
                                    listOf(
                                        AlbumEntity(
                                            url = (info[1] as V2TIMImageElem.V2TIMImage).url
                                        )
                                    ), 0, 2
                                )
                            } catch (ex: NullPointerException) {
                                ex.printStackTrace()
                            }

                        }
                    }
                }
                5 -> {
                    binding.imageMessage.setVisibility(View.VISIBLE)
                    binding.ivPlayVideo.setVisibility(View.VISIBLE)
                    binding.tvComments.setVisibility(View.VISIBLE)
                    // The duration from videoElem is formatted for the overlay text before the
                    // snapshot arrives.
                    binding.tvComments.setText(DateTimeUtil.formatSecondsTo00(item.value!!.v2TIMMessage.videoElem.duration))

                    // The snapshot and the video URL are fetched one after the other. The play
                    // listener is only attached once both have succeeded, so before that the play
                    // icon does nothing.
                    item.value!!.v2TIMMessage.videoElem.getSnapshotUrl(object :
                        V2TIMValueCallback<String> {
                        override fun onError(code: Int, desc: String?) {
                            ToastUtils.showToast(desc + "")
                        }

                        override fun onSuccess(snapshotUrl: String?) {
                            // Identity check against the tag: if the holder was rebound to another
                            // item while waiting, this late result is dropped instead of drawing
                            // over the wrong message.
                            if (binding.ivPlayVideo.tag !== item) return
                            ImageLoader.loadUrl(
                                context, snapshotUrl, binding.imageMessage,
                                R.drawable.ic_def_pic_4_3,
                                R.drawable.ic_def_pic_4_3,
                                true
                            )
                            // A getVideoUrl error is ignored, which leaves the play icon without a
                            // listener.
                            item.value!!.v2TIMMessage.videoElem.getVideoUrl(object :
                                V2TIMValueCallback<String> {
                                override fun onError(code: Int, desc: String?) {

                                }

                                override fun onSuccess(videoUrl: String?) {
                                    // The same identity check again, because this second callback
                                    // can also come back after the holder was recycled.
                                    if (binding.ivPlayVideo.tag !== item) return
                                    binding.ivPlayVideo.setDebouncedClickListener {
                                        // Both URLs are captured from the callbacks; the player
                                        // opens only if neither is null or empty.
                                        if (videoUrl.isNullOrEmpty() || snapshotUrl.isNullOrEmpty()) {
                                            return@setDebouncedClickListener
                                        }

                                        VideoPlayerWithMessageActivity.start(
                                            context,
                                            videoUrl,
                                            snapshotUrl
                                        )
                                    }
                                }

                            })
                        }
                    })
                }
                7 -> {
                    binding.layoutProgress.setVisibility(View.VISIBLE)
                    // The location description is split on "&". Example: "A&B" puts "A" in
                    // tvAuthor and "B" in tvViews. A description without "&" fills both views with
                    // the whole text, and a null description throws at the !!.
                    val infos = item.value!!.v2TIMMessage.locationElem.desc!!.split("&")
                    if (infos.size > 1) {
                        binding.tvAuthor.text = infos[0]
                        binding.tvViews.text = infos[1]
                    } else {
                        binding.tvAuthor.text = item.value!!.v2TIMMessage.locationElem.desc
                        binding.tvViews.text = item.value!!.v2TIMMessage.locationElem.desc

                    }
                    // The static map image URL is built from the element's longitude and latitude,
                    // in that order.
                    val map =
                        "https://restapi.amap.com/v3/staticmap?location=" + item.value!!.v2TIMMessage.locationElem.longitude + "," + item.value!!.v2TIMMessage.locationElem.latitude + "&zoom=17&size=800*600&key=YOUR_AMAP_KEY"

                    // The map preview loads into ivPause with a default map picture while it
                    // loads.
                    Glide.with(context).load(map).placeholder(R.mipmap.map_defult).into(binding.ivPause)

                    binding.cardMsg.setDebouncedClickListener {
                    }

                }
                else -> {
                    binding.tvDuration.setVisibility(View.VISIBLE)
                    binding.tvDuration.setText("[当前版本不支持的消息类型]")
                }
            }

            // The long-press menu is attached last, and only for non-revoked regular bubbles; tip
            // and gift rows never get it.
            binding.cardMsg.setOnLongClickListener { onLongClickMessage(item, it) }

        }
    }

}
