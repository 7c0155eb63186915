/*
 * Holds the image view and button container of a tip dialog layout for a concrete subclass to
 * supply. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding and stores both views as public final fields.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogTipUserBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ImageView image;

  protected DialogTipUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonContainer,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.image = image;
  }
}
