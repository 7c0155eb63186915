/*
 * Centers a start-side compound drawable and the text as one group by shifting the canvas before
 * the normal draw. Without such a drawable, drawing is unchanged.
 */
package com.garvinix.imsearch.ui.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class CenterButton : AppCompatButton {
	constructor(context: Context) : super(context)
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

	override fun onDraw(canvas: Canvas) {
		val drawables = compoundDrawables
		if (drawables[0] != null) {
			//获取文本宽度
			val textWidth = paint.measureText(text.toString())
			val drawablePadding = compoundDrawablePadding
			// Width of the whole group: text plus padding plus icon.
			val drawableWidthLocal = textWidth + drawablePadding + drawables[0].intrinsicWidth
			if (canvas != null) {
				canvas.save()
			}
			if (canvas != null) {
				// Shifts right by half the spare width: a 300px button with 100px text, 10px
				// padding and a 40px icon shifts by 75.
				canvas.translate((this.width - drawableWidthLocal) / 2, 0f)
			}
			super.onDraw(canvas)
			canvas.restore()
			return
		}
		super.onDraw(canvas)
	}
}
