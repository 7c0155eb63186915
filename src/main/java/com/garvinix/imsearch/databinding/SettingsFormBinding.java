/*
 * Describes a settings form row that exposes a checkbox, an edit field, an image, label and value
 * text, a square tag and a count text as final fields. It also carries two variables: a selected
 * Boolean and a ProfileDefaultsViewModel. Subclasses implement the abstract setters, which store
 * into the protected fields that the getters return. Both fields start null, so readers must
 * handle null until a setter runs.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SettingsFormBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.CheckBox checkBox;
    @NonNull
    public final android.widget.EditText editText;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.TextView labelView;
    @NonNull
    public final android.widget.TextView valueView;
    @NonNull
    public final com.garvinix.imsearch.ui.view.SquareTextView tagView;
    @NonNull
    public final android.widget.TextView countView;

    protected SettingsFormBinding(@Nullable java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.CheckBox checkBox
        , @NonNull android.widget.EditText editText
        , @NonNull android.widget.ImageView icon
        , @NonNull android.widget.ImageView arrow
        , @NonNull android.widget.ImageView imageView
        , @NonNull android.widget.TextView labelView
        , @NonNull android.widget.TextView valueView
        , @NonNull com.garvinix.imsearch.ui.view.SquareTextView progressText
        , @NonNull com.garvinix.imsearch.ui.view.SquareTextView actionButton
        , @NonNull com.garvinix.imsearch.ui.view.SquareTextView switchText
        , @NonNull com.garvinix.imsearch.ui.view.SquareTextView tagView
        , @NonNull android.widget.TextView countView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.editText = editText;
        this.imageView = imageView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.tagView = tagView;
        this.countView = countView;
    }

    /**
     * Boxed Boolean, so three states are possible: true, false, and null before any value is set;
     * unboxing the result of getSelected without a check throws NullPointerException.
     */
    public abstract void setSelected(@Nullable java.lang.Boolean selected);

    public abstract void setViewModel(@Nullable com.garvinix.imsearch.viewmodel.ProfileDefaultsViewModel viewModel);

    /**
     * Written only by subclass setters; getViewModel returns it as is.
     */
    @Nullable
    protected com.garvinix.imsearch.viewmodel.ProfileDefaultsViewModel viewModel;
    @Nullable
    protected java.lang.Boolean selected;

    @Nullable
    public java.lang.Boolean getSelected() {
        return selected;
    }

    @Nullable
    public com.garvinix.imsearch.viewmodel.ProfileDefaultsViewModel getViewModel() {
        return viewModel;
    }
}
