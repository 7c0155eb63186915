package com.garvinix.imsearch.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView that is always as tall as it is wide (album grid thumbnails, the avatar slot of the
 * profile form). The width comes from the layout; the height follows it.
 */
class SquareImageView : AppCompatImageView {
  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // Measured once for the width, then the height is pinned to it exactly.
    super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    val side = measuredWidth
    setMeasuredDimension(side, side)
  }
}
