/*
 * Exposes the views of a layout with a cover image, tag container, corner tag, title and list as
 * public final fields. The constructor fills them once, so subclasses and callers reach each view
 * without a lookup.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinix.imsearch.widget.CornerTextView;

public abstract class CornerTagBinding extends ViewDataBinding {
    public final ImageView coverImage;
    public final LinearLayout tagContainer;
    public final CornerTextView cornerTag;
    public final TextView titleText;
    public final RecyclerView listView;

    /**
     * Runs the base constructor first, then keeps each passed view exactly as given; nothing here
     * checks for null or replaces a view later.
     */
    protected CornerTagBinding(Object bindingComponent/*DataBindingComponent*/, View root, int localFieldCount, ImageView coverImage, LinearLayout tagContainer, CornerTextView cornerTag, TextView titleText, RecyclerView listView) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.tagContainer = tagContainer;
        this.cornerTag = cornerTag;
        this.titleText = titleText;
        this.listView = listView;
    }
}
