/*
 * Holds the account screen's unregister button and the text views for the phone number and WeChat
 * account, each set once by the subclass constructor.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AccountBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUnregister;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvWechat;

  /**
   * The argument order is button, phone, then WeChat, and the subclass's casts must follow that
   * order.
   */
  protected AccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnUnregister, TextView tvPhoneNumber, TextView tvWechat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUnregister = btnUnregister;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvWechat = tvWechat;
  }
}
