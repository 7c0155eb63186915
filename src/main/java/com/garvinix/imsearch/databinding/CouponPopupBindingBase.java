/*
 * Holds eight coupon popup views as final fields assigned once in the constructor: the close
 * button, the button row, the countdown, two title texts, and the coupon name, discount and coupon
 * discount texts.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CouponPopupBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvCouponDiscount;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Six of the eight parameters are TextViews, so a subclass must keep this exact order; two
   * swapped TextViews still compile and show their text in the wrong place.
   */
  protected CouponPopupBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnClose,
      LinearLayout llButtons,
      TextView tvCountdown,
      TextView tvCouponDiscount,
      TextView tvCouponName,
      TextView tvDiscount,
      TextView tvSecondTitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.llButtons = llButtons;
    this.tvCountdown = tvCountdown;
    this.tvCouponDiscount = tvCouponDiscount;
    this.tvCouponName = tvCouponName;
    this.tvDiscount = tvDiscount;
    this.tvSecondTitle = tvSecondTitle;
    this.tvTitle = tvTitle;
  }
}
