/*
 * Shows a paged list of liked users, each with an avatar, name, certification and VIP icons, and a
 * row of tag chips. The constructor flag showDelete hides the delete button or wires it to the
 * like API. When that call succeeds, the row is removed, and the empty layout is shown once the
 * list runs out. Row taps open UserHomeActivity through both the root's debounced listener and the
 * adapter's own onItemClick.
 */
package com.garvinix.imsearch.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.databinding.ItemMyLikeBinding
import com.garvinix.imsearch.entity.SimpleUserItemEntity
import com.garvinix.imsearch.ui.UserHomeActivity
import com.garvinix.imsearch.util.DensityUtils
import com.garvinix.imsearch.util.setDebouncedClickListener

@SuppressLint("CheckResult")
class MyLikeListAdapter(private var showDelete: Boolean = true) :
    BaseQuickAdapter<SimpleUserItemEntity, BaseViewHolder>(R.layout.item_my_like),
    LoadMoreModule, com.chad.library.adapter.base.listener.OnItemClickListener {
    init {
        // Registers this adapter as its own item-click handler, so onItemClick below receives row
        // taps.
        setOnItemClickListener(this)
    }

    override fun convert(holder: BaseViewHolder, item: SimpleUserItemEntity) {
        val binding = DataBindingUtil.bind<ItemMyLikeBinding>(holder.itemView)!!
        binding.apply {
            user = item.user
            if (!showDelete) {
                btnDelete.visibility = View.GONE
            } else {
                if (item.user != null) {
                    // Sends Api.like with the user's id, running it on IO and delivering the
                    // result on the main thread while a loading indicator is shown.
                    btnDelete.setDebouncedClickListener {
                        RxUtils.withLoading(
                            RxUtils.subscribeOnIoObserveOnMain(Api.Companion.api.like(item.user!!.userId())),
                            context
                        ).subscribe { result ->
                            if (result.isOk) {
                                // The position is read when the result arrives, not at bind time,
                                // so rows removed in the meantime are accounted for.
                                removeAt(holder.adapterPosition)
                                // After the last row is removed, the empty placeholder layout
                                // replaces the list.
                                if (itemCount == 0) {
                                    setEmptyView(R.layout.layout_list_empty)
                                }
                            }
                        }
                    }
                } else {
                    // Clears any handler left from an earlier item when this recycled view now
                    // holds a null user.
                    btnDelete.setOnClickListener(null)
                }
            }
            // image
            val user = item.user
            // The avatar is center-cropped with corners rounded by 8dp. The default avatar
            // drawable is used as the placeholder.
            Glide.with(context)
                .load(user?.avatar_url)
                .transform(CenterCrop(), RoundedCorners(DensityUtils.dpToPx(context, 8f)))
                .placeholder(R.drawable.ic_def_avatar_boy_image)
                .into(holder.getView<ImageView>(R.id.avatar))

            // userName
            holder.setText(R.id.userName, user?.username)

            // cert
            certIcon.visibility =
                if (user != null && user.isCert) View.VISIBLE else View.GONE
            vipIcon.visibility =
                if (user != null && user.isVip) View.VISIBLE else View.GONE

            // tags
            val flexBoxLayout = holder.getView<FlexboxLayout>(R.id.flex_layout)
            // Recycled rows still hold the previous item's chips, so they are cleared before the
            // new ones are built.
            flexBoxLayout.removeAllViews()
            // 1.加标签
            val tags = ArrayList<String>()
            // Tags are gathered in a fixed order: the user's own tags first, then the city name,
            // then the distance, with empty values skipped.
            item.user?.tags?.let {
                if (it.isNotEmpty()) {
                    tags.addAll(it)
                }
            }

            // 2.加城市
            val cityName = item.user?.city_name
            if (!cityName.isNullOrEmpty()) {
                tags.add(cityName)
            }

            // 3.加距离
            val distance = item.user?.distance
            if (!distance.isNullOrEmpty()) {
                tags.add(distance)
            }

            tags.forEach { s: String ->
                val textView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_tag, flexBoxLayout, false) as TextView
                // Every chip uses the same fixed text color.
                textView.setTextColor(Color.parseColor("#BF832C"))
                when {
                    // An age tag gets a gender prefix: gender 1 gives "男·", and any other value or
                    // a null user gives "女·". For example, "25岁" with gender 1 shows "男·25岁".
                    s.contains("岁") -> {
                        textView.text =
                            (if (user != null && user.gender == 1) "男" else "女") + "·" + s
                    }
                    else -> {
                        textView.text = s
                    }
                }
                // A tag that is exactly "男" or "女" is inflated but never added, so it does not
                // appear.
                if (s == "男" || s == "女") return@forEach
                flexBoxLayout.addView(textView)
            }

            if (item.user != null) {
                // Tapping the whole row opens the user's home screen, and a null user leaves the
                // row with no click action.
                root.setDebouncedClickListener {
                    UserHomeActivity.start(context, item.user!!.userId())
                }
            } else {
                root.setOnClickListener(null)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // getItem is read at the tapped position, and a row whose user is null does nothing.
        val item = getItem(position).user
        if (item != null) {
            UserHomeActivity.start(context, item.userId())
        }
    }
}
