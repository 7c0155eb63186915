package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ReportBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button estimateButton;

  @NonNull
  public final TextView reportButton;

  @NonNull
  public final RecyclerView recyclerView;

  protected ReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, Button estimateButton, TextView reportButton, RecyclerView recyclerView,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.estimateButton = estimateButton;
    this.reportButton = reportButton;
    this.recyclerView = recyclerView;
  }
}
