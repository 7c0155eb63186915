/*
 * Exposes a notification prompt's close button, open-notification button and content text, each
 * assigned once in the subclass constructor.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class NotificationBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final AppCompatButton openNotification;

  @NonNull
  public final TextView contentText;

  /**
   * The parameter order is close, open, then content; NotificationBindingImpl passes slots 1, 3
   * and 2 to match it.
   */
  protected NotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnClose, AppCompatButton openNotification, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.openNotification = openNotification;
    this.contentText = contentText;
  }
}
