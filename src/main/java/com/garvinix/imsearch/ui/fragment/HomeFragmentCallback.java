/*
 * Permission callback that passes the granted permission list and the flag to the home fragment's
 * onPermissionResult. Denials fall through to the interface's default onDenied.
 */
package com.garvinix.imsearch.ui.fragment;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public final class HomeFragmentCallback implements OnPermissionCallback {
    public final HomeFragment fragment;

    public HomeFragmentCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onGranted(List<String> list, boolean z) {
        this.fragment.onPermissionResult(list, z);
    }

    @Override
    public void onDenied(List<String> list, boolean z) {
        OnPermissionCallback.super.onDenied(list, z);
    }
}
