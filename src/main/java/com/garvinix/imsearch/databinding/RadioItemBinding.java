/*
 * Abstract binding base for a radio row that keeps the image and title views passed to its
 * constructor; subclasses pass the views in the declared order.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RadioItemBinding extends ViewDataBinding {

  // views
  public final android.widget.ImageView imageView;
  public final android.widget.TextView titleView;

  protected RadioItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.RadioButton radio
    , android.widget.ImageView imageView
    , android.widget.TextView titleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleView = titleView;
  }
}
