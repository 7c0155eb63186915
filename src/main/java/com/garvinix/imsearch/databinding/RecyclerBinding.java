/*
 * Abstract binding base that holds the RecyclerView of a list layout; subclasses hand it to the
 * protected constructor along with their root and local field count.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerBinding extends ViewDataBinding {

  // views
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
    , androidx.recyclerview.widget.RecyclerView recyclerView
    , android.widget.TextView emptyView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
