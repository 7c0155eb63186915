package com.garvinix.imsearch.util

import android.content.Context

/**
 * dp to pixel conversion for the screen of the given context.
 */
object DensityUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
