package com.garvinix.imsearch.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * Comment text that folds long content. Text taller than the collapsed line count (android:maxLines
 * from the layout, else 4) shows only those lines, the last one cut to end with "…展开"; tapping
 * "展开" shows the whole text followed by "收起", and tapping that folds it again. Setting new text
 * starts folded. Taps elsewhere on the text are left to the parent (the comment row).
 */
class ExpandTextView : AppCompatTextView {
    private var ready = false
    private var settingDisplayText = false
    private var fullText: CharSequence = ""
    private var expanded = false
    private var collapsedLines = DEFAULT_COLLAPSED_LINES
    private var laidOutWidth = -1
    private var toggleStart = -1
    private var toggleEnd = -1
    private var togglePressed = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // android:maxLines in the layout sets how many lines show while folded; the TextView itself
        // must not cut lines, or the expanded text could not show.
        val xmlMaxLines = maxLines
        if (xmlMaxLines in 1 until Int.MAX_VALUE) {
            collapsedLines = xmlMaxLines
        }
        maxLines = Int.MAX_VALUE
        fullText = text ?: ""
        ready = true
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Also called by TextView's own constructor, before this class's fields exist.
        if (!ready || settingDisplayText) {
            super.setText(text, type)
            return
        }
        fullText = text ?: ""
        expanded = false
        toggleStart = -1
        toggleEnd = -1
        super.setText(text, type)
        if (laidOutWidth > 0) {
            showDisplayText(laidOutWidth)
        } else {
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            val available = View.MeasureSpec.getSize(widthMeasureSpec) - compoundPaddingLeft - compoundPaddingRight
            if (available > 0 && available != laidOutWidth) {
                laidOutWidth = available
                showDisplayText(available)
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun showDisplayText(width: Int) {
        val display = buildDisplayText(width)
        if (display.toString() == text?.toString()) return
        settingDisplayText = true
        try {
            super.setText(display, TextView.BufferType.SPANNABLE)
        } finally {
            settingDisplayText = false
        }
    }

    private fun buildDisplayText(width: Int): CharSequence {
        toggleStart = -1
        toggleEnd = -1
        val full = fullText
        if (full.isEmpty()) return full
        val layout = StaticLayout.Builder.obtain(full, 0, full.length, paint, width)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .setBreakStrategy(breakStrategy)
            .setHyphenationFrequency(hyphenationFrequency)
            .build()
        if (layout.lineCount <= collapsedLines) return full

        if (expanded) {
            val builder = SpannableStringBuilder(full).append(' ')
            appendToggle(builder, COLLAPSE)
            return builder
        }
        val lastLineStart = layout.getLineStart(collapsedLines - 1)
        var lastLineEnd = layout.getLineEnd(collapsedLines - 1)
        while (lastLineEnd > lastLineStart && full[lastLineEnd - 1].isWhitespace()) {
            lastLineEnd--
        }
        // The last shown line is shortened until the ellipsis and the toggle fit beside it.
        val suffixWidth = paint.measureText("$ELLIPSIS $EXPAND")
        while (lastLineEnd > lastLineStart &&
            paint.measureText(full, lastLineStart, lastLineEnd) + suffixWidth > width
        ) {
            lastLineEnd--
        }
        if (lastLineEnd > lastLineStart && Character.isHighSurrogate(full[lastLineEnd - 1])) {
            lastLineEnd--
        }
        val builder = SpannableStringBuilder(full.subSequence(0, lastLineEnd)).append(ELLIPSIS).append(' ')
        appendToggle(builder, EXPAND)
        return builder
    }

    private fun appendToggle(builder: SpannableStringBuilder, label: String) {
        toggleStart = builder.length
        builder.append(label)
        toggleEnd = builder.length
        builder.setSpan(ForegroundColorSpan(TOGGLE_COLOR), toggleStart, toggleEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** Character offset under the touch point, or -1 when the point is beside the text. */
    private fun offsetAt(x: Float, y: Float): Int {
        val textLayout = layout ?: return -1
        val localX = x - totalPaddingLeft + scrollX
        val localY = (y - totalPaddingTop + scrollY).toInt()
        if (localY < 0 || localY > textLayout.height) return -1
        val line = textLayout.getLineForVertical(localY)
        if (localX < textLayout.getLineLeft(line) || localX > textLayout.getLineRight(line)) return -1
        return textLayout.getOffsetForHorizontal(line, localX)
    }

    private fun isOnToggle(event: MotionEvent): Boolean {
        if (toggleStart < 0) return false
        val offset = offsetAt(event.x, event.y)
        return offset in toggleStart..toggleEnd
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> if (isOnToggle(event)) {
                togglePressed = true
                return true
            }
            MotionEvent.ACTION_MOVE -> if (togglePressed) return true
            MotionEvent.ACTION_UP -> if (togglePressed) {
                togglePressed = false
                if (isOnToggle(event)) {
                    expanded = !expanded
                    if (laidOutWidth > 0) showDisplayText(laidOutWidth)
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> togglePressed = false
        }
        return super.onTouchEvent(event)
    }

    private companion object {
        const val DEFAULT_COLLAPSED_LINES = 4
        const val ELLIPSIS = "…"
        const val EXPAND = "展开"
        const val COLLAPSE = "收起"
        const val TOGGLE_COLOR = 0xFF8A9BB8.toInt()
    }
}
