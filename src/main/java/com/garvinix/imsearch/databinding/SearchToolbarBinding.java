/*
 * Holds the title, back button, search field, its container and the clear and voice icons of a
 * search toolbar as final fields that a subclass constructor sets once. No variables or observable
 * fields are bound, so listeners and text handling belong to the code holding the binding.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SearchToolbarBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.ImageButton backButton;
    /**
     * The EditText has no text watcher attached here; reacting to typed queries is up to the
     * holder.
     */
    @NonNull
    public final android.widget.EditText searchEdit;
    @NonNull
    public final android.widget.FrameLayout searchContainer;
    @NonNull
    public final android.widget.ImageView clearIcon;
    @NonNull
    public final android.widget.ImageView voiceIcon;

    protected SearchToolbarBinding(@Nullable java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.TextView titleView
        , @NonNull android.widget.ImageButton voiceButton
        , @NonNull android.widget.ImageButton backButton
        , @NonNull android.widget.EditText searchEdit
        , @NonNull android.widget.FrameLayout searchContainer
        , @NonNull android.widget.ImageView clearIcon
        , @NonNull android.widget.ImageView voiceIcon
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.backButton = backButton;
        this.searchEdit = searchEdit;
        this.searchContainer = searchContainer;
        this.clearIcon = clearIcon;
        this.voiceIcon = voiceIcon;
    }
}
