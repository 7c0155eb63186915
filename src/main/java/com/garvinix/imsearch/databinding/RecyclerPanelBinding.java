package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerPanelBinding extends androidx.databinding.ViewDataBinding {
    public final TextView inputEdit;
    public final RecyclerView listView;
    public final TextView emptyText;

    /**
     * The views must be passed in this order; inputEdit and emptyText share a type, so a swap
     * still compiles.
     */
    protected RecyclerPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout panelLayout, TextView inputEdit, RecyclerView listView, TextView emptyText
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.inputEdit = inputEdit;
        this.listView = listView;
        this.emptyText = emptyText;
    }
}
