package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * tvShowMore is accepted but not stored, so no field reaches that view.
 */
public abstract class ListBinding2 extends ViewDataBinding {
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView countView;

  protected ListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listView, TextView tvTitle, TextView tvShowMore, TextView tvEmpty,
      TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.titleView = tvTitle;
    // emptyView and countView take the two views passed after tvShowMore, not the fourth and fifth
    // declared fields' namesakes.
    this.emptyView = tvEmpty;
    this.countView = tvCount;
  }
}
