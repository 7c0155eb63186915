/*
 * Abstract base that exposes a close image and a RecyclerView passed in by the subclass, plus a
 * nullable Float avgScore variable. The subclass's setAvgScore stores the value and schedules a
 * rebind. getAvgScore returns the stored value, and null until it is first set.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogMyEstimateBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @Nullable
  protected java.lang.Float mAvgScore;

  protected DialogMyEstimateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView btnClose,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.recyclerView = recyclerView;
  }

  public abstract void setAvgScore(@Nullable java.lang.Float avgScore);

  @Nullable
  public java.lang.Float getAvgScore() {
    return mAvgScore;
  }
}
