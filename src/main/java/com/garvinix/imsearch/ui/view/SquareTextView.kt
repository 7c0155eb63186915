package com.garvinix.imsearch.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView with equal width and height (step numbers, square tags and buttons of the profile
 * forms). A width fixed by the layout is the side; otherwise the side is the larger of the
 * measured width and height, so the text always fits, within the room the parent gives.
 */
class SquareTextView : AppCompatTextView {
  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
    var side = if (widthMode == View.MeasureSpec.EXACTLY) {
      measuredWidth
    } else {
      maxOf(measuredWidth, measuredHeight)
    }
    if (widthMode == View.MeasureSpec.AT_MOST) {
      side = minOf(side, View.MeasureSpec.getSize(widthMeasureSpec))
    }
    // Measured again at the final size so the text layout (gravity, line breaks) matches it.
    val exact = View.MeasureSpec.makeMeasureSpec(side, View.MeasureSpec.EXACTLY)
    super.onMeasure(exact, exact)
  }
}
