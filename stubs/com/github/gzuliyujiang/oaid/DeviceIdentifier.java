/*
 * Stand-in for the device-id part of Android_CN_OAID (com.github.gzuliyujiang:Android_CN_OAID),
 * which no registry here serves. Only the member the app calls.
 */
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class DeviceIdentifier {
    private DeviceIdentifier() {
    }

    /** The IMEI where the system still hands it out, else "" (Android 10+ or no permission). */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException | UnsupportedOperationException e) {
            return "";
        }
    }
}
