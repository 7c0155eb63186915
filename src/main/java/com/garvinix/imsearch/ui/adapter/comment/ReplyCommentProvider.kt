/*
 * Fills a reply row from a ReplyEntity: the author's avatar and name, the name being replied to,
 * the content, the normalized creation date and the like count. It is registered as an ordinary
 * node provider, not a full-span one.
 */
package com.garvinix.imsearch.ui.adapter.comment

import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.CommendLayoutReplyBinding
import com.garvinix.imsearch.entity.ReplyEntity
import com.garvinix.imsearch.util.DateFormatter

class ReplyCommentProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.commend_layout_reply

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Only view type 1 reaches here, which CommentAdapter gives to ReplyEntity.
        val data = item as ReplyEntity
        val binding = DataBindingUtil.bind<CommendLayoutReplyBinding>(helper.itemView)!!
        Glide.with(context).load(data.user!!.avatar_url)
            .circleCrop()
            .into(binding.replyImgAvatar)
        binding.replyTvNickname.text = data.user!!.username
        // Both user and reply_to_user must be non-null; if either is missing, the !! throws during
        // binding.
        binding.replyTvReplyToNickname.text = data.reply_to_user!!.username
        binding.replyTvContent.text = data.content

        // 设置评论时间
        binding.replyTvTime.text = DateFormatter.normalizeDate(data.created_on)

        // 设置点赞数量
        binding.replyTvLike.text =  data.received_like_number.toString()
    }
}
