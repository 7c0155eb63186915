/*
 * Strikes a diagonal line across the text after the normal text draw. The line uses the current
 * text color.
 */
package com.garvinix.imsearch.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class OriginPriceTextView : AppCompatTextView {
  private val strikePaint: Paint = Paint()

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  init {
    strikePaint.flags = Paint.ANTI_ALIAS_FLAG
    strikePaint.strokeWidth = 5f
    strikePaint.textSize = 18f
    strikePaint.style = Paint.Style.FILL
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // Set on every draw so the line follows text color state changes.
    strikePaint.color = currentTextColor
    // Raw pixels from the view's top-left: text 120px wide in a 50px-high view gives a line from
    // (10,15) to (110,35).
    canvas?.drawLine(10f, 15f, paint.measureText(text.toString()) - 10f, measuredHeight.toFloat() - 15f, strikePaint)
  }
}
