/*
 * Holds the close, gallery and camera buttons of a three-button layout as public fields set once
 * by the constructor, with ViewDataBinding receiving the component, root and localFieldCount.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeButtonBinding extends ViewDataBinding {
    // views
    @NonNull
    public final Button btnClose;
    @NonNull
    public final Button btnOpenGallery;
    @NonNull
    public final Button btnTakePhoto;

    /**
     * Fields keep the constructor order: btnClose, btnOpenGallery, btnTakePhoto.
     */
    protected ThreeButtonBinding(
            Object component,
            View root,
            int localFieldCount,
            Button btnClose,
            Button btnOpenGallery,
            Button btnTakePhoto
    ) {
        // The base constructor runs before any button field is assigned.
        super(component, root, localFieldCount);
        this.btnClose = btnClose;
        this.btnOpenGallery = btnOpenGallery;
        this.btnTakePhoto = btnTakePhoto;
    }

}
