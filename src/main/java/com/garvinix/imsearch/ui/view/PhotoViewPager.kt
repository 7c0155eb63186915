/*
 * A ViewPager whose touch handling catches any exception thrown by the base class. In that case
 * the event is reported as not intercepted or not consumed.
 */
package com.garvinix.imsearch.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class PhotoViewPager @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null
) : ViewPager(context, attrs) {
	override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
		var interceptedEvent = false
		try {
			// On an exception false is returned, so the event is left for the child views.
			interceptedEvent = super.onInterceptTouchEvent(ev)
		} catch (e: Exception) {
		}
		return interceptedEvent
	}

	override fun onTouchEvent(ev: MotionEvent?): Boolean {
		var consumedEvent = false
		try {
			consumedEvent = super.onTouchEvent(ev)
		} catch (e: Exception) {
		}
		return consumedEvent
	}
}
