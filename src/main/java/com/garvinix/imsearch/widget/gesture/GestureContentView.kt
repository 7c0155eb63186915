package com.garvinix.imsearch.widget.gesture

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * The gesture lock as placed on a screen: a square holding the 3x3 [GestureDrawLine], as large as
 * the container allows and centred in it. [isVerify] with [password] checks the drawn path against
 * the password; otherwise every drawn path is just reported (setting a new gesture).
 */
class GestureContentView(
    context: Context,
    isVerify: Boolean,
    password: String?,
    listener: GestureDrawLine.GestureListener?
) : ViewGroup(context) {
    private val drawLine = GestureDrawLine(context, isVerify, password, listener)

    init {
        addView(drawLine, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** Puts the lock into [parent] (the screen's container), replacing nothing else in it. */
    fun setParentView(parent: ViewGroup) {
        (this.parent as? ViewGroup)?.removeView(this)
        val params = if (parent is FrameLayout) {
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        } else {
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        parent.addView(this, params)
    }

    /** Clears the drawn path now (0) or after [delayMillis], showing it in red until then. */
    fun clearDrawLine(delayMillis: Long) {
        drawLine.clearDrawLine(delayMillis)
    }

    /** Same as [clearDrawLine]. */
    fun clearDrawState(delayMillis: Long) {
        drawLine.clearDrawLine(delayMillis)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val fallback = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300f, resources.displayMetrics).toInt()
        val limitW = sizeOf(widthMeasureSpec)
        val limitH = sizeOf(heightMeasureSpec)
        // A square: the smaller of the sides the parent limits, or the fallback if it limits none.
        val side = when {
            limitW != null && limitH != null -> minOf(limitW, limitH)
            limitW != null -> limitW
            limitH != null -> limitH
            else -> fallback
        }
        val exact = View.MeasureSpec.makeMeasureSpec(side, View.MeasureSpec.EXACTLY)
        drawLine.measure(exact, exact)
        setMeasuredDimension(side, side)
    }

    private fun sizeOf(spec: Int): Int? =
        if (View.MeasureSpec.getMode(spec) == View.MeasureSpec.UNSPECIFIED) null else View.MeasureSpec.getSize(spec)

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        drawLine.layout(0, 0, r - l, b - t)
    }

    override fun shouldDelayChildPressedState(): Boolean = false
}
