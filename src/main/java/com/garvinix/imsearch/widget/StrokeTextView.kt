package com.garvinix.imsearch.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView whose glyphs have an outline (the "X 5" counter of the gift combo): the text is drawn
 * once as a white stroke, then filled on top in the text colour from the layout.
 */
class StrokeTextView : AppCompatTextView {
    private val strokeColor = Color.WHITE
    private val strokeWidthPx =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, resources.displayMetrics)

    /** True while onDraw swaps the text colour, so that swap does not schedule another draw. */
    private var drawingOutline = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        val fillColors = textColors
        drawingOutline = true
        try {
            // TextView takes the paint colour from its text colour on each draw, so the outline
            // pass sets the text colour to the stroke colour and the fill pass restores it.
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidthPx
            paint.strokeJoin = Paint.Join.ROUND
            setTextColor(strokeColor)
            super.onDraw(canvas)

            paint.style = Paint.Style.FILL
            paint.strokeWidth = 0f
            setTextColor(fillColors)
            super.onDraw(canvas)
        } finally {
            drawingOutline = false
        }
    }

    override fun invalidate() {
        if (!drawingOutline) {
            super.invalidate()
        }
    }
}
