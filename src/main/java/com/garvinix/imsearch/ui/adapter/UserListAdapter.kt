/*
 * Lists users in a multi-type list: item type 1 uses item_user_girl, type 2 uses item_user_boy,
 * and load-more paging is supported. A tap opens UserHomeActivity for that user. Each bind loads
 * the avatar, sets the name and the colours of the online badge, switches the count, cert, video
 * and vip markers on or off, and rebuilds the tag chips from the entity's tags plus city and
 * distance.
 */
package com.garvinix.imsearch.ui.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.garvinix.imsearch.R
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.ui.UserHomeActivity
import com.garvinix.imsearch.util.DensityUtils

/**
 * The list starts empty. Each row's layout comes from the entity's item type, mapped by
 * addItemType in init.
 */
class UserListAdapter : BaseMultiItemQuickAdapter<UserEntity, BaseViewHolder>(null), LoadMoreModule, OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = getItem(position)
        UserHomeActivity.start(context, item.userId())
    }

    init {
        setOnItemClickListener(this)
        // Types 1 and 2 are the only ones given a layout.
        addItemType(1, R.layout.item_user_girl)
        addItemType(2, R.layout.item_user_boy)
    }

    override fun convert(holder: BaseViewHolder, item: UserEntity) {

        // Type 1 rows get ic_def_avatar_image and other rows get ic_def_img. The chosen drawable
        // is used only as the placeholder, not as the error image.
        val error = if (getItemViewType(holder.absoluteAdapterPosition) == 1) {
            R.drawable.ic_def_avatar_image
        } else {
            R.mipmap.ic_def_img
        }
        Glide.with(context)
            .load(item.avatar_url)
            .transform(CenterCrop(), RoundedCorners(DensityUtils.dpToPx(context, 8f)))
            .placeholder(error)
            .into(holder.getView<ImageView>(R.id.avatar))

        holder.setText(R.id.userName, item.username)
        val status = holder.getView<TextView>(R.id.online_status)
        status.text = item.last_seen_on_f

        // The fixed status string gets one background tint with white text. Any other status gets
        // a second tint and light text.
        if (item.last_seen_on_f == "在线") {
            status.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#B37C2A"))
            status.setTextColor(Color.WHITE)
        } else {
            status.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#393843"))
            status.setTextColor(Color.parseColor("#C0BEC7"))
        }

        // The badge shows album_number, but whether it is visible depends on images. For example,
        // album_number 3 with an empty images list shows no badge.
        holder.setText(R.id.img_num, item.album_number.toString())
        holder.getView<View>(R.id.img_num).visibility = if (item.images.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.getView<View>(R.id.iv_cert).visibility = if (item.isCert) View.VISIBLE else View.GONE
        // has_video_album works as a flag: any non-zero value shows the label.
        holder.getView<View>(R.id.video_label).visibility = if (item.has_video_album == 0) View.GONE else View.VISIBLE
        holder.getView<View>(R.id.vip).visibility = if (item.isVip) View.VISIBLE else View.GONE

        val tagLayout = holder.getView<FlexboxLayout>(R.id.flex_layout)
        tagLayout.removeAllViews()
        val male = "男"
        val female = "女"
        val age = "岁"

        // A separate list lets city and distance be added without changing item.tags.
        val tags = mutableListOf<CharSequence>()
        tags.addAll(item.tags)
        // An empty or null city or distance adds no chip.
        if (item.city_name.isNullOrEmpty().not()) {
            tags.add(item.city_name!!)
        }
        if (item.distance.isNullOrEmpty().not()) {
            tags.add(item.distance!!)
        }
        for (tag in tags) {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_tag, tagLayout, false)
            val tagView = view as TextView
            tagView.setTextColor(Color.parseColor("#BF832C"))
            // An age tag is given a prefix: the male literal when item.gender is 1, otherwise the
            // female one, joined by "·". So item.gender 0 also gets the female prefix.
            if (tag.contains(age)) {
                tagView.text = (if (item.gender == 1) male else female) + "·" + tag
            } else {
                tagView.text = tag
            }
            // Gender tags in item.tags are skipped, so only descriptive chips are shown.
            if (tag != male && tag != female) {
                tagLayout.addView(view)
            }
        }
    }
}
