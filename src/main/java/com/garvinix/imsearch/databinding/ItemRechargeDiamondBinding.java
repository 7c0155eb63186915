/*
 * Abstract base for a diamond recharge item. It keeps the amount label and the RechargeEntity that
 * the subclass's setRecharge stores, and getRecharge returns that entity as is, or null if it was
 * never set.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.entity.RechargeEntity;

public abstract class ItemRechargeDiamondBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountText;

  @Nullable
  protected RechargeEntity mRecharge;

  protected ItemRechargeDiamondBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
  }

  public abstract void setRecharge(@Nullable RechargeEntity recharge);

  @Nullable
  public RechargeEntity getRecharge() {
    return mRecharge;
  }
}
