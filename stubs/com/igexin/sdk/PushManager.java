package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.provider.Settings;

import java.util.UUID;

/**
 * Stand-in for Getui's PushManager (com.getui:gtsdk, not served here), the push SDK's entry point.
 * Push is not rebuilt: initialize registers this device, which gives it a client id (32 hex
 * digits, kept across starts), and hands the id to the app's GTIntentService (the service in the
 * manifest that extends it) by starting that service, as the SDK does. Until then getClientid is
 * null.
 */
public class PushManager {
    private static final String PREFS = "com.igexin.sdk.stand_in";
    private static final String KEY_CID = "clientid";
    private static final String KEY_PUSH_ON = "push_on";
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        Context app = context.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String cid = prefs.getString(KEY_CID, null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CID, cid).apply();
        }
        Class<?> service = findIntentService(app);
        if (service != null) {
            app.startService(new Intent(app, service)
                    .putExtra(PushConsts.CMD_ACTION, PushConsts.GET_CLIENTID)
                    .putExtra(PushConsts.KEY_CLIENT_ID, cid));
        }
    }

    /** The client id this device was registered with, or null before initialize. */
    public String getClientid(Context context) {
        return context.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_CID, null);
    }

    /** Pushes to this device are turned on until turnOffPush. */
    public boolean isPushTurnedOn(Context context) {
        return prefs(context).getBoolean(KEY_PUSH_ON, true);
    }

    public void turnOnPush(Context context) {
        prefs(context).edit().putBoolean(KEY_PUSH_ON, true).apply();
    }

    public void turnOffPush(Context context) {
        prefs(context).edit().putBoolean(KEY_PUSH_ON, false).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Opens the system page where the user allows this app's notifications. */
    public void openNotification(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Class<?> findIntentService(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) {
                return null;
            }
            for (ServiceInfo serviceInfo : info.services) {
                try {
                    Class<?> cls = Class.forName(serviceInfo.name, false, context.getClassLoader());
                    if (GTIntentService.class.isAssignableFrom(cls)) {
                        return cls;
                    }
                } catch (ClassNotFoundException ignored) {
                    // a service of another library
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // cannot happen for the app's own package
        }
        return null;
    }
}
