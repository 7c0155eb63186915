/*
 * Exposes a title TextView and a RatingBar, stored under new names (tvTitle as titleView, rbValue
 * as ratingBar) once the base binding is built; callers read and set the rating directly.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RatingBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final RatingBar ratingBar;

  protected RatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, RatingBar rbValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = tvTitle;
    this.ratingBar = rbValue;
  }
}
