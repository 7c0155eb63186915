/*
 * Keeps a first and a second TextView of a layout in public final fields, set once after the base
 * ViewDataBinding constructor runs, so callers can set both texts directly.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {
    public final TextView firstText;
    public final TextView secondText;

    protected TextPairBinding(Object bindingComponent/*DataBindingComponent*/, View root, int localFieldCount, ImageView avatar, TextView firstText, TextView secondText) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
