/*
 * Abstract data binding base that keeps a RecyclerView and a next button as public final fields,
 * both supplied by a subclass constructor after the base ViewDataBinding setup.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListButtonBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button onNext;

  protected ListButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Button onNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.onNext = onNext;
  }
}
