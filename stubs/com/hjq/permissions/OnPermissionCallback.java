package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for XXPermissions' result callback (com.github.getActivity:XXPermissions, not served
 * here). onGranted gets the granted permissions and whether all asked for were granted; onDenied
 * gets the denied ones and whether the user chose "don't ask again".
 */
public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
