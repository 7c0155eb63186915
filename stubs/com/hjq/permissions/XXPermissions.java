/*
 * Builds a runtime permission request, reports at once through the interceptor when every
 * permission is already granted, and otherwise has the interceptor launch the system request.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served here), a runtime
 * permission request builder:
 * XXPermissions.with(activity).permission(...).interceptor(...).request(callback).
 * Permissions already granted are reported at once; others go through the interceptor to the
 * activity's real system request (see PermissionRequest), so the system decides.
 */
public final class XXPermissions {
    /** The request code of the app settings screen opened by startPermissionActivity. */
    public static final int REQUEST_CODE = 1024 + 1;

    private final Context context;
    private final Fragment fragment;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context, null);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.getContext(), fragment);
    }

    public XXPermissions permission(String... permissions) {
        if (permissions != null) {
            add(Arrays.asList(permissions));
        }
        return this;
    }

    public XXPermissions permission(String[]... permissions) {
        if (permissions != null) {
            for (String[] group : permissions) {
                if (group != null) {
                    add(Arrays.asList(group));
                }
            }
        }
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        if (permissions != null) {
            add(permissions);
        }
        return this;
    }

    private void add(List<String> list) {
        for (String permission : list) {
            if (permission != null && !permissions.contains(permission)) {
                permissions.add(permission);
            }
        }
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        if (permissions.isEmpty()) {
            throw new IllegalArgumentException("The requested permission cannot be empty");
        }
        Activity activity = fragment != null ? fragment.getActivity() : findActivity(context);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            // The library drops a request whose screen is gone.
            return;
        }
        IPermissionInterceptor chosen = interceptor != null ? interceptor : new IPermissionInterceptor() {
        };
        List<String> all = new ArrayList<>(permissions);
        if (isGranted(activity, all)) {
            chosen.grantedPermissionRequest(activity, all, all, true, callback);
            chosen.finishPermissionRequest(activity, all, true, callback);
            return;
        }
        chosen.launchPermissionRequest(activity, all, callback);
    }

    public static boolean isGranted(Context context, String... permissions) {
        return isGranted(context, Arrays.asList(permissions));
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        if (permissions == null || permissions.isEmpty()) {
            return false;
        }
        for (String permission : permissions) {
            if (!PermissionRequest.isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's system settings page, where the user can grant what was refused for good. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        // This stub ignores the permissions argument and always opens the app details page,
        // whereas XXPermissions picks a settings page that suits the permissions passed in.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
