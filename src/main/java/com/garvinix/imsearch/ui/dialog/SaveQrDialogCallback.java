package com.garvinix.imsearch.ui.dialog;

import e.f.a.j;
import e.f.a.k;

import java.util.List;

public final class SaveQrDialogCallback implements k {
    public final SaveQrDialog dialog;
    public final String text;

    public SaveQrDialogCallback(SaveQrDialog saveQrDialog, String text) {
        this.dialog = saveQrDialog;
        this.text = text;
    }

    @Override // e.f.a.k
    public void b(List list, boolean z) {
        // Hands the result to the dialog together with the text captured when this callback was
        // built.
        SaveQrDialog$onCreateDialog$2.onPermissionResult(this.dialog, this.text, list, z);
    }

    @Override // e.f.a.k
    public void a(List list, boolean z) {
        j.a(this, list, z);
    }
}
