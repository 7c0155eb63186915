/*
 * Holds the single corner text view of a corner-tag layout, which subclasses pass in through the
 * constructor; it declares no bound variables.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class CornerTagBinding2 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.garvinix.imsearch.widget.CornerTextView tvClose;

    protected CornerTagBinding2(@Nullable java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull com.garvinix.imsearch.widget.CornerTextView tvClose
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvClose = tvClose;
    }
}
