package com.garvinix.imsearch.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import kotlin.math.floor

/**
 * Vertical index bar beside a sectioned list (cities, contacts). It shows one label per section,
 * A to Z until [setIndex] gives the real ones, stacked and centred in its height. Touching or
 * sliding over it reports the label under the finger to the listener each time that label
 * changes, and highlights it while the finger is down.
 */
class SideIndexBar : View {
  /** Called with the touched label and its position in the bar. */
  interface OnIndexTouchedChangedListener {
    fun onIndexChanged(letter: String, position: Int)
  }

  private val indexes: MutableList<String> = ('A'..'Z').map { it.toString() }.toMutableList()
  private var listener: OnIndexTouchedChangedListener? = null
  private var touchedIndex = -1

  private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    textAlign = Paint.Align.CENTER
    textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
  }
  private val pressedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = PRESSED_BACKGROUND }
  private val backgroundRect = RectF()
  private val maxItemHeight = dp(20f)

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  /** Replaces the labels, in the order given (CityActivity passes "热" first, then letters). */
  fun setIndex(index: Collection<String>) {
    indexes.clear()
    indexes.addAll(index)
    touchedIndex = -1
    requestLayout()
    invalidate()
  }

  fun setOnIndexTouchedChangedListener(listener: OnIndexTouchedChangedListener?) {
    this.listener = listener
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val widest = indexes.maxOfOrNull { textPaint.measureText(it) } ?: 0f
    val wantedWidth = (widest + dp(12f)).toInt() + paddingLeft + paddingRight
    val wantedHeight = (maxItemHeight * indexes.size).toInt() + paddingTop + paddingBottom
    setMeasuredDimension(
      resolveSize(maxOf(wantedWidth, suggestedMinimumWidth), widthMeasureSpec),
      resolveSize(maxOf(wantedHeight, suggestedMinimumHeight), heightMeasureSpec)
    )
  }

  private fun itemHeight(): Float {
    if (indexes.isEmpty()) return 0f
    val available = (height - paddingTop - paddingBottom).toFloat()
    return minOf(available / indexes.size, maxItemHeight)
  }

  /** Top of the first label; the stack of labels is centred vertically. */
  private fun firstTop(itemHeight: Float): Float {
    val available = (height - paddingTop - paddingBottom).toFloat()
    return paddingTop + (available - itemHeight * indexes.size) / 2f
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (indexes.isEmpty()) return
    val itemHeight = itemHeight()
    val top = firstTop(itemHeight)
    if (touchedIndex >= 0) {
      val radius = (width - paddingLeft - paddingRight) / 2f
      backgroundRect.set(
        paddingLeft.toFloat(), top, (width - paddingRight).toFloat(), top + itemHeight * indexes.size
      )
      canvas.drawRoundRect(backgroundRect, radius, radius, pressedPaint)
    }
    val centerX = paddingLeft + (width - paddingLeft - paddingRight) / 2f
    val metrics = textPaint.fontMetrics
    val baselineOffset = -(metrics.ascent + metrics.descent) / 2f
    for (i in indexes.indices) {
      textPaint.color = if (i == touchedIndex) SELECTED_TEXT_COLOR else NORMAL_TEXT_COLOR
      textPaint.isFakeBoldText = i == touchedIndex
      canvas.drawText(indexes[i], centerX, top + itemHeight * i + itemHeight / 2f + baselineOffset, textPaint)
    }
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    if (indexes.isEmpty()) return super.onTouchEvent(event)
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
          parent?.requestDisallowInterceptTouchEvent(true)
        }
        val itemHeight = itemHeight()
        if (itemHeight <= 0f) return true
        // Above or below the labels counts as the first or last one.
        val index = floor((event.y - firstTop(itemHeight)) / itemHeight).toInt()
          .coerceIn(0, indexes.size - 1)
        if (index != touchedIndex) {
          touchedIndex = index
          invalidate()
          listener?.onIndexChanged(indexes[index], index)
        }
      }
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
        touchedIndex = -1
        invalidate()
      }
    }
    return true
  }

  override fun performClick(): Boolean = super.performClick()

  private fun dp(value: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

  private companion object {
    const val NORMAL_TEXT_COLOR = 0xFF666666.toInt()
    const val SELECTED_TEXT_COLOR = 0xFFFFB340.toInt()
    val PRESSED_BACKGROUND = Color.argb(0x33, 0, 0, 0)
  }
}
