/*
 * Gives subclasses the back button of a title bar layout, while ViewDataBinding handles the
 * component, root and localFieldCount.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes only btnBack; the historyContent and titleBar arguments are not kept in fields.
 */
public abstract class TitleBarBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageButton btnBack;

    protected TitleBarBinding(
            Object component,
            View root,
            int localFieldCount,
            ImageButton btnBack,
            FrameLayout historyContent,
            RelativeLayout titleBar
    ) {
        super(component, root, localFieldCount);
        // btnBack is marked non-null but is stored exactly as passed, so the caller must hand in
        // the real view.
        this.btnBack = btnBack;
    }

}
