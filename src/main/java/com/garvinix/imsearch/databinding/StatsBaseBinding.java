/*
 * Gives typed, public final access to the views of a layout with a close button, a button
 * container and several text views. The protected constructor takes the views in its own parameter
 * order, which differs from the field declaration order. A subclass must pass them in exactly that
 * sequence. Most parameters share the TextView type, so a swapped argument compiles without error
 * and binds the wrong view.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StatsBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView couponNameText;

  @NonNull
  public final TextView subtitlePriceText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView couponDiscountText;

  protected StatsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnClose,
      LinearLayout buttonLayout,
      TextView tvButtonText2,
      TextView titleText,
      TextView tvExpireTimeTitle,
      TextView couponNameText,
      TextView subtitlePriceText,
      TextView subtitleText,
      TextView couponDiscountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.buttonLayout = buttonLayout;
    this.titleText = titleText;
    this.couponNameText = couponNameText;
    this.subtitlePriceText = subtitlePriceText;
    this.subtitleText = subtitleText;
    this.couponDiscountText = couponDiscountText;
  }
}
