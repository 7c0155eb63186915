/*
 * Exposes the layout's ImageView as the non-null image field, which is set once from the
 * constructor's arguments.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  protected ImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView tvProgress, TextView tvScale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
}
