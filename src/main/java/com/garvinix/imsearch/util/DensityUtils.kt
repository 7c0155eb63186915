package com.garvinix.imsearch.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * dp to pixel conversion for the screen of the given context.
 */
object DensityUtils {
    /** The width, in dp, that the screen is given by applyDensity. */
    private const val DESIGN_WIDTH_DP = 360f

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Scales the activity's display metrics so the screen is DESIGN_WIDTH_DP wide, the width the
     * pickers' dp sizes are drawn for. Text keeps the user's font scale (scaledDensity / density).
     */
    @JvmStatic
    fun applyDensity(activity: Activity) {
        val appMetrics = activity.application.resources.displayMetrics
        val fontScale = appMetrics.scaledDensity / appMetrics.density
        val density = appMetrics.widthPixels / DESIGN_WIDTH_DP
        activity.resources.displayMetrics.apply {
            this.density = density
            this.scaledDensity = density * fontScale
            this.densityDpi = (160 * density).toInt()
        }
    }

    /** Hides the soft keyboard from whichever view of the activity holds it. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
