/*
 * Holds the container, the label and two icons of a gift message row as final fields that are
 * assigned in the constructor.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMessageGiftBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  /**
   * Views are positional, and fields are assigned by name. The container comes from the fourth
   * view argument and the label from the sixth.
   */
  protected ItemMessageGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, ImageView ivSendError, LinearLayout container,
      TextView time, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.label = label;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }
}
