/*
 * Base binding for a layout exposing one text view, tvCloseYoung, which the subclass passes in
 * after mapping views from the root.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityYoungPageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCloseYoung;

  protected ActivityYoungPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvCloseYoung) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCloseYoung = tvCloseYoung;
  }
}
