/*
 * Prefixes every text set on this view with "¥" and draws only that symbol at size pixels, 13dp by
 * default.
 */
package com.garvinix.imsearch.ui.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.garvinix.imsearch.util.DensityUtils

class PriceTextView : AppCompatTextView {
	var size: Int

	constructor(context: Context) : super(context)
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

	init {
		size = DensityUtils.dpToPx(context, 13f)
	}

	override fun setText(text: CharSequence?, type: TextView.BufferType?) {
		// TextView's constructor calls setText before this class's init block runs, so size is
		// still 0 on that first call.
		if (size == 0) size = DensityUtils.dpToPx(context, 13f)
		// Null gives just "¥". getText returns the symbol too, so setting it back adds a second
		// one.
		val temp = SpannableString("¥" + (text ?: ""))
		// The span covers index 0 only, the symbol, and AbsoluteSizeSpan(int) takes pixels.
		temp.setSpan(AbsoluteSizeSpan(size), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		super.setText(temp, type)
	}
}
