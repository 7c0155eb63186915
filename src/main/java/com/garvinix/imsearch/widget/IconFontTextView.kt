/*
 * A TextView that draws its text with the icon font loaded from the asset iconfont.ttf, so
 * characters in its text are shown as that font's glyphs.
 */
package com.garvinix.imsearch.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class IconFontTextView : AppCompatTextView {
    constructor(context: Context) : super(context) {
        iconTypeface = Typeface.createFromAsset(this.context.assets, "iconfont.ttf")
        setTypeface(iconTypeface)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        iconTypeface = Typeface.createFromAsset(this.context.assets, "iconfont.ttf")
        setTypeface(iconTypeface)
    }

    companion object {
        /**
         * Each constructor loads the asset again and overwrites this shared field, and then
         * applies the Typeface it has just loaded.
         */
        private var iconTypeface: Typeface? = null
    }
}
