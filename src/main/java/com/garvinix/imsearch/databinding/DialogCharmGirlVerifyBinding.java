/*
 * Holds three views of a dialog layout, a close image and two text views, as final fields set once
 * in the constructor.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogCharmGirlVerifyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnClose;

  @NonNull
  public final android.widget.TextView hiddenWxTip;

  @NonNull
  public final android.widget.TextView onNext;

  protected DialogCharmGirlVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView btnClose,
      android.widget.TextView hiddenWxTip,
      android.widget.TextView onNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.hiddenWxTip = hiddenWxTip;
    this.onNext = onNext;
  }
}
