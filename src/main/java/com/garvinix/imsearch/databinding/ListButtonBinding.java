package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a layout with a list and an action button. Both views are stored as given and exposed
 * as final fields.
 */
public abstract class ListButtonBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Button actionButton;

  protected ListButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.actionButton = actionButton;
  }
}
