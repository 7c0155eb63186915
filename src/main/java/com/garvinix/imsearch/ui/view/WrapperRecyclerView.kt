package com.garvinix.imsearch.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView that lies inside a scrolling page (the photo row of a user's home page): unless the
 * layout fixes its height, it is measured tall enough for all of its items, and it hands
 * vertical scrolling to the page instead of scrolling by itself.
 */
class WrapperRecyclerView : RecyclerView {
  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  init {
    isNestedScrollingEnabled = false
  }

  override fun onMeasure(widthSpec: Int, heightSpec: Int) {
    val expanded = if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) {
      heightSpec
    } else {
      // AT_MOST with a huge size makes the layout manager lay out every item.
      View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)
    }
    super.onMeasure(widthSpec, expanded)
  }
}
