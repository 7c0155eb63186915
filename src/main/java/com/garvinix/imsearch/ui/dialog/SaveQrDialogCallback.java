/*
 * Permission callback that hands a grant to the QR save dialog's onPermissionResult, along with
 * the text it was built with. A denial falls through to the interface's default onDenied.
 */
package com.garvinix.imsearch.ui.dialog;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public final class SaveQrDialogCallback implements OnPermissionCallback {
    public final SaveQrDialog dialog;
    public final String text;

    public SaveQrDialogCallback(SaveQrDialog saveQrDialog, String text) {
        this.dialog = saveQrDialog;
        this.text = text;
    }

    @Override
    public void onGranted(List list, boolean z) {
        this.dialog.onPermissionResult(this.text, list, z);
    }

    @Override
    public void onDenied(List list, boolean z) {
        OnPermissionCallback.super.onDenied(list, z);
    }
}
