/*
 * Abstract data binding base for a list screen. Its constructor receives the located views from a
 * subclass and keeps the RecyclerView and its title TextView as public final fields.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListWithTitleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView titleText;

  protected ListWithTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button finishButton, RecyclerView list, TextView titleText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.titleText = titleText;
  }
}
