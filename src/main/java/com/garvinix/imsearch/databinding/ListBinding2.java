/*
 * Exposes a RecyclerView, a title TextView and two more TextViews for a list screen. The
 * constructor stores them once after the base ViewDataBinding setup. No bindable variables or
 * rebind logic live here, so callers fill the views directly.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding2 extends ViewDataBinding {
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvRechargeDiamond;

  protected ListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listView, TextView titleView, TextView tvShowMore, TextView tvReport,
      TextView tvRechargeDiamond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.titleView = titleView;
    this.tvReport = tvReport;
    this.tvRechargeDiamond = tvRechargeDiamond;
  }
}
