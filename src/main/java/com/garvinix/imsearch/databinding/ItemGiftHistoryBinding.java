/*
 * Holds five text views for a gift history row as public final fields, each set once in the
 * constructor. No bindable variable is declared.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGiftHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView createdText;

  @NonNull
  public final TextView giftText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView valueText;

  /**
   * Each view is stored in the field of the same name. Callers must follow this alphabetical
   * parameter order.
   */
  protected ItemGiftHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView createdText, TextView giftText, TextView statusText, TextView tvUserName,
      TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createdText = createdText;
    this.giftText = giftText;
    this.statusText = statusText;
    this.tvUserName = tvUserName;
    this.valueText = valueText;
  }
}
