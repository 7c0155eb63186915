/*
 * Part of the stand-in for TUIKit's core module (com.tencent.liteav.tuikit:tuicore, not served
 * here).
 */
package com.tencent.qcloud.tuicore.util;

import java.util.Locale;

public class DateTimeUtil {

    /** 75 gives "01:15", 3675 gives "01:01:15". */
    public static String formatSecondsTo00(int timeSeconds) {
        int seconds = Math.max(timeSeconds, 0);
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        int rest = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, rest);
        }
        return String.format(Locale.ROOT, "%02d:%02d", minutes, rest);
    }
}
