package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the XXPermissions stand-in: one system permission request. It goes through the
 * activity's own request (ActivityCompat.requestPermissions, by way of the activity's result
 * registry), so the answer is whatever the system (or Robolectric's granted permissions and
 * onRequestPermissionsResult) gives; then the interceptor's granted/denied/finish steps run.
 */
final class PermissionRequest {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private PermissionRequest() {
    }

    static void launch(Activity activity, List<String> allPermissions,
                       IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        List<String> permissions = new ArrayList<>(allPermissions);
        String[] array = permissions.toArray(new String[0]);
        if (activity instanceof ComponentActivity) {
            ActivityResultRegistry registry = ((ComponentActivity) activity).getActivityResultRegistry();
            String key = "com.hjq.permissions#" + NEXT_KEY.getAndIncrement();
            ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
            holder[0] = registry.register(key, new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        holder[0].unregister();
                        List<String> granted = new ArrayList<>();
                        for (String permission : permissions) {
                            Boolean ok = result.get(permission);
                            if (ok != null ? ok : isGranted(activity, permission)) {
                                granted.add(permission);
                            }
                        }
                        dispatch(activity, permissions, granted, interceptor, callback);
                    });
            holder[0].launch(array);
        } else {
            // A plain Activity gets no result back here; the request is made and the current
            // state reported.
            ActivityCompat.requestPermissions(activity, array, 0);
            List<String> granted = new ArrayList<>();
            for (String permission : permissions) {
                if (isGranted(activity, permission)) {
                    granted.add(permission);
                }
            }
            dispatch(activity, permissions, granted, interceptor, callback);
        }
    }

    static boolean isGranted(android.content.Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The library's order: all granted; else denied first, then the granted part if any. */
    static void dispatch(Activity activity, List<String> all, List<String> granted,
                         IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        if (granted.size() == all.size()) {
            interceptor.grantedPermissionRequest(activity, all, granted, true, callback);
            interceptor.finishPermissionRequest(activity, all, false, callback);
            return;
        }
        List<String> denied = new ArrayList<>();
        boolean doNotAskAgain = true;
        for (String permission : all) {
            if (!granted.contains(permission)) {
                denied.add(permission);
                // The system no longer asks for a permission the user refused for good, and then
                // offers no rationale either.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    doNotAskAgain = false;
                }
            }
        }
        interceptor.deniedPermissionRequest(activity, all, denied, doNotAskAgain, callback);
        if (!granted.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, all, granted, false, callback);
        }
        interceptor.finishPermissionRequest(activity, all, false, callback);
    }
}
