/*
 * Gives subclasses a RecyclerView and two TextViews of an empty-state list layout, while
 * ViewDataBinding does the binding work.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListEmptyBinding extends ViewDataBinding {
    // views
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView countText;

    /**
     * Seven views are accepted, but only listView, emptyText and countText are kept; emptyImage,
     * collapseImage, expandImage and toolText are not held after the call.
     */
    protected ListEmptyBinding(
            Object component,
            View root,
            int localFieldCount,
            ImageView emptyImage,
            RecyclerView listView,
            ImageView collapseImage,
            ImageView expandImage,
            TextView emptyText,
            TextView toolText,
            TextView countText
    ) {
        super(component, root, localFieldCount);
        this.listView = listView;
        this.emptyText = emptyText;
        this.countText = countText;
    }

}
