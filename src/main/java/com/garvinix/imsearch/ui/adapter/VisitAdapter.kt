/*
 * Shows a paged list of visitors with their avatar, name and a relative visit time. Tapping a row
 * opens the visitor's home page with no access check. It starts with no data, acts as its own
 * click listener, and sets the load-end text when the load-more view is created.
 */
package com.garvinix.imsearch.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvinix.imsearch.R
import com.garvinix.imsearch.entity.VisitUserEntity
import com.garvinix.imsearch.ui.UserHomeActivity
import com.garvinix.imsearch.util.DateFormatter

class VisitAdapter : BaseQuickAdapter<VisitUserEntity, BaseViewHolder>(R.layout.item_visit_me, null), LoadMoreModule, OnItemClickListener {
    init {
        setOnItemClickListener(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        if (viewType == BaseQuickAdapter.LOAD_MORE_VIEW) {
            // This is checked once per holder creation. Fewer than 6 items clears the end message,
            // so a short list ends silently; longer lists show the standard end string.
            if (itemCount < 6) {
                loadMoreModule.loadMoreView.getLoadEndView(holder).let {
                    (it.findViewById<FrameLayout>(R.id.load_more_load_end_view)!!.getChildAt(0) as TextView).text = ""
                }
            } else {
                loadMoreModule.loadMoreView.getLoadEndView(holder).let {
                    (it.findViewById<FrameLayout>(R.id.load_more_load_end_view)!!.getChildAt(0) as TextView).text = context.getString(R.string.brvah_load_end)
                }
            }
        }
        return holder
    }

    override fun convert(holder: BaseViewHolder, item: VisitUserEntity) {
        // The placeholder shows the default round avatar until the image loads, and circleCrop
        // crops the loaded image to a circle.
        Glide.with(context).load(item.avatar_url)
            .placeholder(R.drawable.def_avatar_round)
            .circleCrop().into(holder.getView<ImageView>(R.id.avatar))
        holder.setText(R.id.userName, item.username)
        holder.setText(R.id.visit_time, DateFormatter.formatRelativeTime(item.visit_time))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = getItem(position)
        UserHomeActivity.start(context, item.id)
    }
}
