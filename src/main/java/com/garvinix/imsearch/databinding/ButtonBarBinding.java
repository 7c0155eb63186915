/*
 * Holds direct references to a close ImageButton and an AppCompatButton of a button bar layout.
 * Both are assigned once in the constructor after the base ViewDataBinding is set up, and no
 * bindable variables are declared.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final AppCompatButton openNotification;

  protected ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnClose, AppCompatButton openNotification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.openNotification = openNotification;
  }
}
