/*
 * Fills a top-level comment row from a CommentEntity: avatar, username, content, normalized
 * creation date, like count and an optional image. CommentAdapter registers it as full-span for
 * view type 0.
 */
package com.garvinix.imsearch.ui.adapter.comment

import android.view.View

import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.CommendLayoutFirstBinding
import com.garvinix.imsearch.entity.CommentEntity
import com.garvinix.imsearch.util.DateFormatter

class FirstCommentProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 0
    override val layoutId: Int
        get() = R.layout.commend_layout_first

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The adapter routes only view type 0 here, which getItemType gives to CommentEntity. user
        // must be non-null, or the !! throws.
        val data = item as CommentEntity
        val binding = DataBindingUtil.bind<CommendLayoutFirstBinding>(helper.itemView)!!
        Glide.with(context).load(data.user!!.avatar_url)
            .circleCrop()
            .into(binding.firstImgAvatar)

        // 设置评论者用户名
        binding.firstTvCommentNickname.text = data.user!!.username

        // 设置评论内容
        binding.firstTvCommentContent.text = data.content

        // 设置评论时间
        binding.firstTvTime.text = DateFormatter.normalizeDate(data.created_on)

        // 设置点赞数量
        binding.firstTvCommentLike.text =  data.received_like_number.toString()

        // 设置评论图片
        val imageUrl = data.media_url;

        // Visibility is set in both branches because holders are reused. A null or empty media_url
        // hides the image so that it takes no space.
        if (imageUrl.isNullOrEmpty()) {
            binding.ivComment.visibility = View.GONE
        } else {
            binding.ivComment.visibility = View.VISIBLE
            Glide.with(context)
                .load(data.media_url!!)
                .centerCrop()
                .into(binding.ivComment)
        }
    }
}
