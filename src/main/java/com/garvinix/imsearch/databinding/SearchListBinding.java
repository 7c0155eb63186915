/*
 * Holds the search input, result list, title and subtitle of a search-list layout as final fields
 * that a subclass constructor sets once; it binds no variables.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SearchListBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.EditText edittext;
    /**
     * No adapter or layout manager is set here; whoever holds the binding has to attach them
     * before any results can appear in the RecyclerView.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView resultList;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;

    protected SearchListBinding(@Nullable java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.EditText edittext
        , @NonNull androidx.recyclerview.widget.RecyclerView resultList
        , @NonNull android.widget.Button clearButton
        , @NonNull android.widget.TextView titleView
        , @NonNull android.widget.TextView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.edittext = edittext;
        this.resultList = resultList;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
