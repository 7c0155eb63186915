/*
 * Draws a filled divider bar under each visible item of a RecyclerView and reserves room for it.
 * getItemOffsets adds the rounded dividerHeight to each item's trailing edge: the right side in
 * horizontal lists, the bottom in vertical ones. onDrawOver paints only for vertical lists, so
 * horizontal lists get the gap but no bar. The paint is set up once in init and reused for every
 * draw.
 */
package com.garvinix.imsearch.ui.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.ViewCompat
import kotlin.math.roundToInt

// 线型分割线
class LinearDividerDecoration(
	private val dividerHeight: Float,
	private val dividerPadding: Float,
	private val dividerColor: Int
) : RecyclerView.ItemDecoration() {
	private val dividerPaint = Paint()
	private val dividerBounds = RectF()

	init {
		dividerPaint.flags = Paint.ANTI_ALIAS_FLAG
		dividerPaint.color = dividerColor
		dividerPaint.strokeWidth = dividerHeight
	}

	/**
	 * Any manager that is not a LinearLayoutManager yields 0, which equals
	 * RecyclerView.HORIZONTAL, so such lists get a right-side offset.
	 */
	private fun getOrientation(parent: RecyclerView): Int {
		val manager = parent.layoutManager
		return if (manager is LinearLayoutManager) {
			manager.orientation
		} else 0
	}

	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		if (getOrientation(parent) == RecyclerView.HORIZONTAL) {
			outRect[0, 0, dividerHeight.roundToInt()] = 0
		} else if (getOrientation(parent) == RecyclerView.VERTICAL) {
			outRect[0, 0, 0] = dividerHeight.roundToInt()
		}
	}

	override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
		c.save()
		val childCount = parent.childCount
		if (getOrientation(parent) == RecyclerView.VERTICAL) {
			for (i in 0 until childCount) {
				val child = parent.getChildAt(i)
				val params = child.layoutParams as RecyclerView.LayoutParams
				// Starting below the bottom margin and adding translationY keeps the bar attached
				// to an item while it is moved or animated.
				val top = child.bottom + params.bottomMargin + ViewCompat.getTranslationY(child)
				// The rect spans from top down to top + dividerHeight.
				val bottom = top + dividerHeight
				// Only the left side is inset: a child spanning 0..1080 with dividerPadding 32
				// gives a bar from 32 to 1080.
				val left = child.left + dividerPadding
				val right = child.right.toFloat()
				dividerBounds[left, top, right] = bottom
				c.drawRect(dividerBounds, dividerPaint)
			}
		}
		c.restore()
	}
}
