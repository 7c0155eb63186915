/*
 * A bottom popup for writing a comment with an optional image, which it publishes as an
 * EventCommentMoment on RxBus. onCreate binds the inflated layout and wires three controls: the
 * text watcher, the send button and the image button. The image button runs pickImage, which asks
 * MediaHelper for one image, shows a rounded preview and keeps the file path in comment. The text
 * watcher and the delete-image handler both keep one rule: send is visible when the text or
 * comment is non-empty. Send posts the event with the ids given to the constructor and then
 * dismisses the popup.
 */
package com.garvinix.imsearch.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lxj.xpopup.core.BottomPopupView
import com.luck.picture.lib.config.SelectMimeType
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.CommentEdittextBottomPopupBinding
import com.garvinix.imsearch.entity.event.EventCommentMoment
import com.garvinix.imsearch.helper.MediaHelper
import com.garvinix.imsearch.util.DensityUtils
import com.garvinix.imsearch.util.setDebouncedClickListener

/**
 * <pre>
 *     desc   : 评论输入框
 * </pre>
 */
class CommentEditTextBottomPopup(
    context: Context,
    var target_id: Long?,
    var parent_id: Long?,
    var reply_to_user_id: Long?
) : BottomPopupView(context) {
    /**
     * Assigned in onCreate, so the listeners and pickImage may only run after onCreate.
     */
    private lateinit var binding: CommentEdittextBottomPopupBinding

    // 已选图片的本地路径，未选图片时为空
    private var comment = ""

    /**
     * Reads the EditText by id rather than through binding; `!!` throws if no view with that id
     * has been inflated yet.
     */
    fun getComment(): String {
        return findViewById<EditText>(R.id.et_comment)!!.text.toString()
    }

    /**
     * XPopup inflates this layout as popupImplView, which onCreate then binds.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.comment_edittext_bottom_popup
    }

    override fun onShow() {
        super.onShow()
    }

    override fun onDismiss() {
        super.onDismiss()
    }


    /**
     * The cast to FragmentActivity throws if the popup was built with another kind of Context; the
     * subscription is disposed when this popup's lifecycle reaches ON_DESTROY.
     */
    private fun pickImage() {
        MediaHelper
            .pickMedia(
                context as FragmentActivity, SelectMimeType.ofImage(),
                context.getString(R.string.app_name) + "需要开启存储权限，以便你可以发送图片评论"
            )
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe { t ->
                binding.layoutImg.visibility = View.VISIBLE
                // An image alone is enough to send, even with empty text.
                binding.btnSend.visibility = View.VISIBLE
                Glide.with(context).load(t)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(DensityUtils.dpToPx(context, 8f))
                    )
                    .into(binding.ivImg)
                // Keeping the path here lets the text watcher and the send handler see that an
                // image is attached.
                comment = t.absolutePath
                // Registered again on each pick, replacing the earlier listener.
                binding.ivDeleteImg.setDebouncedClickListener {
                    comment = ""
                    binding.layoutImg.visibility = View.GONE
                    // After the image is removed, send stays visible only if text remains, the
                    // same rule as afterTextChanged.
                    val searchText: String = binding.etComment.text.toString()
                    if (searchText.isEmpty()) {
                        binding.btnSend.visibility = View.GONE
                    } else {
                        binding.btnSend.visibility = View.VISIBLE
                    }
                }
            }
    }

    override fun onCreate() {
        super.onCreate()
        // `!!` throws if the layout is not a data binding layout.
        binding = DataBindingUtil.bind<CommentEdittextBottomPopupBinding>(popupImplView)!!
        binding.etComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // For example, clearing the text while comment holds an image path leaves send
                // visible.
                if (s?.isNotEmpty() == true) {
                    binding.btnSend.visibility = View.VISIBLE
                } else {
                    if (comment.isEmpty()) {
                        binding.btnSend.visibility = View.GONE
                    } else {
                        binding.btnSend.visibility = View.VISIBLE
                    }
                }
            }
        })
        binding.btnSend.setDebouncedClickListener {
            // Either field may be empty, so an image-only comment posts empty text; the null ids
            // are passed on unchanged.
            com.hwangjr.rxbus.RxBus.get().post(
                EventCommentMoment(target_id,
                    binding.etComment.text.toString(),
                    parent_id,
                    reply_to_user_id,
                    comment
                )
            )
            dismiss()
        }
        binding.btnSendImg.setDebouncedClickListener {
            pickImage()
        }
    }
}
