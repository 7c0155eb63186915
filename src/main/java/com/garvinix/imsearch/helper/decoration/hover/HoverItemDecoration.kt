package com.garvinix.imsearch.helper.decoration.hover

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the section header of the topmost visible row pinned at the top of a RecyclerView; the
 * next section's header pushes it up as it arrives. A header is any row whose view type is
 * headerViewType (BRVAH's SectionEntity.HEADER_TYPE is -99). The pinned copy is the adapter's own
 * header view, created and bound for that position.
 */
class HoverItemDecoration(private val headerViewType: Int) : RecyclerView.ItemDecoration() {

    private var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null
    private var holder: RecyclerView.ViewHolder? = null
    private var boundPosition = RecyclerView.NO_POSITION

    /** Any change of the data rebinds the pinned header on the next draw. */
    private val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            boundPosition = RecyclerView.NO_POSITION
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onChanged()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onChanged()
    }

    fun build(): HoverItemDecoration = this

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        @Suppress("UNCHECKED_CAST")
        val current = parent.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>? ?: return
        if (parent.childCount == 0) return
        val firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0))
        if (firstPosition == RecyclerView.NO_POSITION) return
        // The header of the section the first visible row belongs to; none above the first one.
        val headerPosition = (firstPosition downTo 0)
            .firstOrNull { current.getItemViewType(it) == headerViewType } ?: return
        val header = headerView(parent, current, headerPosition)

        // The next header below the top pushes the pinned one up once they touch.
        var offset = 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position <= headerPosition || position == RecyclerView.NO_POSITION) continue
            if (current.getItemViewType(position) == headerViewType) {
                val top = child.top - parent.paddingTop
                if (top < header.height) offset = top - header.height
                break
            }
        }
        c.save()
        c.translate(parent.paddingLeft.toFloat(), (parent.paddingTop + offset).toFloat())
        header.draw(c)
        c.restore()
    }

    private fun headerView(
        parent: RecyclerView,
        current: RecyclerView.Adapter<RecyclerView.ViewHolder>,
        position: Int
    ): View {
        if (current !== adapter) {
            adapter?.unregisterAdapterDataObserver(observer)
            current.registerAdapterDataObserver(observer)
            adapter = current
            holder = null
            boundPosition = RecyclerView.NO_POSITION
        }
        val viewHolder = holder ?: current.createViewHolder(parent, headerViewType).also { holder = it }
        if (boundPosition != position) {
            current.bindViewHolder(viewHolder, position)
            boundPosition = position
            val view = viewHolder.itemView
            val width = parent.width - parent.paddingLeft - parent.paddingRight
            val height = view.layoutParams?.height ?: 0
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                if (height > 0) View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        return viewHolder.itemView
    }
}
