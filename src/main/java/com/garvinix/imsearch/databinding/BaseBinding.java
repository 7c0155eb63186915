/*
 * Supplies a shared ViewDataBinding parent whose constructor only forwards the binding component,
 * root view and local field count.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
    protected BaseBinding(Object bindingComponent/*DataBindingComponent*/, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
