/*
 * Stand-in for Bugly Pro (com.tencent.bugly:bugly-pro, not served here), a crash and error
 * reporting service. It is not rebuilt: the user id and the caught exceptions handed to it are
 * recorded nowhere.
 */
package com.tencent.bugly.library;

import android.content.Context;

public final class Bugly {
    private Bugly() {
    }

    /** Tags later reports with the signed-in user. */
    public static void updateUserId(Context context, String userId) {
    }

    /** Reports an exception the app caught itself, with a message and extra data. */
    public static void handleCatchException(Thread thread, Throwable exception, String message,
                                            byte[] extraData, boolean enableAllThreadStack) {
    }
}
