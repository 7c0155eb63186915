/*
 * Sets per-item spacing in two steps. First, optional edge spacing fills outRect for the list
 * ends. Then the four uniform insets are added on top, so edge and inset values add together.
 */
package com.garvinix.imsearch.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

// 间距分割
class SpacingItemDecoration constructor(//左偏移量
	private val insetLeft: Int = 0,//顶偏移量
	private val insetTop: Int = 0,//右偏移量
	private val insetRight: Int = 0,//底偏移量
	private val insetBottom: Int = 0,//首位左右距离
	private val edgeHorizontal: Int = 0,//首位上下距离
	private val edgeVertical: Int = 0
) :
	RecyclerView.ItemDecoration() {

	//设置itemView的偏移量（给每一个itemView设置）
	/**
	 *
	 * @param outRect     设置itemView的偏移量的矩形
	 * @param view        当前itemView
	 * @param parent      它依附的RecyclerView
	 * @param state       当前RecyclerView的状态
	 */
	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		val itemCount = parent.adapter?.itemCount ?: 0
		// Views without an adapter position report -1, which matches the last-item test when the
		// adapter is empty or missing.
		val childPos = parent.getChildAdapterPosition(view)
		//判断是否是边缘头尾部itemView
		if (edgeHorizontal != 0) {
			// Every item gets the left edge and only the last item also gets the right one; with
			// edgeHorizontal 16 and insetLeft 8, the final left offset is 24.
			if (childPos == itemCount - 1) {
				outRect[edgeHorizontal, 0, edgeHorizontal] = 0
			} else {
				outRect[edgeHorizontal, 0, 0] = 0
			}
		}
		if (edgeVertical != 0) {
			// Every item gets edgeVertical on top and only the last gets it at the bottom, while
			// left and right from the step above are kept.
			if (childPos == itemCount - 1) {
				outRect[outRect.left, edgeVertical, outRect.right] = edgeVertical
			} else {
				outRect[outRect.left, edgeVertical, outRect.right] = 0
			}
		}
		//给每一个item增加统一之间的距离
		outRect[outRect.left + insetLeft, outRect.top + insetTop, outRect.right + insetRight] =
			outRect.bottom + insetBottom
	}
}
