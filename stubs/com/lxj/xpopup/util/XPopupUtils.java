package com.lxj.xpopup.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Stand-in for XPopup's XPopupUtils (li-xiaojun XPopup, not served here): window sizes in pixels.
 */
public final class XPopupUtils {
    private XPopupUtils() {
    }

    /** The width of the app's window. */
    public static int getAppWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The width of the whole screen. */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        android.view.WindowManager manager =
                (android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager == null) {
            return getAppWidth(context);
        }
        manager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.widthPixels;
    }
}
