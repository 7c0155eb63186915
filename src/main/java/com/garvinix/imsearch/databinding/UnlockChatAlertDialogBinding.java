/*
 * Exposes one close TextView of an alert dialog layout. A concrete subclass passes it in after
 * ViewDataBinding is set up with the root.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class UnlockChatAlertDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvClose;

  protected UnlockChatAlertDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvClose = tvClose;
  }
}
