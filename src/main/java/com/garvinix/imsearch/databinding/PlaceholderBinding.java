/*
 * Base binding for a layout that exposes no child views and no variables; it only forwards its
 * constructor arguments to the parent.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class PlaceholderBinding extends androidx.databinding.ViewDataBinding {

    protected PlaceholderBinding(@Nullable java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
