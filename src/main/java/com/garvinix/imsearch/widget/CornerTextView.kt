package com.garvinix.imsearch.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView on a rounded (pill) background: the corner radius is half the view's height, filled
 * with the "normal" colour and outlined with the stroke colour (none until set). A plain colour
 * given as android:background in the layout becomes the fill colour; any other background
 * drawable is kept until [setNormalColor] or [setStrokeColor] is called.
 */
class CornerTextView : AppCompatTextView {
    private val shape = GradientDrawable()
    private var normalColor = Color.TRANSPARENT
    private var strokeColor = Color.TRANSPARENT
    private val strokeWidthPx =
        maxOf(1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics).toInt())

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        val current = background
        if (current is ColorDrawable) {
            normalColor = current.color
        }
        if (current == null || current is ColorDrawable) {
            applyShape()
        }
    }

    /** Fill colour of the rounded background. */
    fun setNormalColor(color: Int) {
        normalColor = color
        applyShape()
    }

    /** Outline colour of the rounded background (1dp wide). */
    fun setStrokeColor(color: Int) {
        strokeColor = color
        applyShape()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        shape.cornerRadius = h / 2f
    }

    private fun applyShape() {
        shape.setColor(normalColor)
        shape.setStroke(strokeWidthPx, strokeColor)
        shape.cornerRadius = height / 2f
        if (background !== shape) {
            background = shape
        } else {
            invalidate()
        }
    }
}
