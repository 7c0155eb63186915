package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

/**
 * Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator), not served here: its
 * dp-to-pixel helper.
 */
public final class UIUtil {
    private UIUtil() {
    }

    /** Converts dp to whole pixels with the screen density, rounding to nearest. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
