/*
 * A CardView with separate radii for each corner, read from the CustomCardView styleable. Each
 * onDraw clips the canvas to a rounded path before the normal drawing. The built-in radius is
 * zeroed so it does not stack with the custom corners.
 */
package com.garvinix.imsearch.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.garvinix.imsearch.R

class CustomCardView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
  private var clipPath: Path = Path()
  private var bounds: RectF = RectF()
  private var drawingRect: Rect = Rect()
  private var cornerRadii: FloatArray? = null
  private var cornerTopLeft = 0f
  private var cornerTopRight = 0f
  private var cornerBottomLeft = 0f
  private var cornerBottomRight = 0f

  init {
    radius = 0f
    val attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomCardView)
    // Raw styleable indices: 0 is bottom-left, 1 top-left, 2 bottom-right, 3 top-right. This
    // depends on the order of attributes in the generated styleable array.
    cornerTopLeft = attributes.getDimension(1, 0f)
    cornerTopRight = attributes.getDimension(3, 0f)
    cornerBottomLeft = attributes.getDimension(0, 0f)
    cornerBottomRight = attributes.getDimension(2, 0f)
    background = ColorDrawable()
    // addRoundRect reads eight values as x/y pairs going clockwise from top-left. Repeating each
    // radius makes every corner circular.
    cornerRadii = floatArrayOf(
      cornerTopLeft,
      cornerTopLeft,
      cornerTopRight,
      cornerTopRight,
      cornerBottomRight,
      cornerBottomRight,
      cornerBottomLeft,
      cornerBottomLeft
    )
    attributes.recycle()
  }

  @SuppressLint("DrawAllocation")
  override fun onDraw(canvas: Canvas) {
    clipPath = Path()
    drawingRect = Rect()
    // getDrawingRect includes scroll offsets, so the clip tracks the visible area.
    getDrawingRect(drawingRect)
    bounds = RectF(drawingRect)
    clipPath.addRoundRect(bounds, cornerRadii!!, Path.Direction.CW)
    canvas?.clipPath(clipPath)
    super.onDraw(canvas)
  }
}
