/*
 * Abstract binding base that holds one nullable RechargeEntity variable. The subclass implements
 * setRecharge to store the entity and schedule a rebind. getRecharge returns the stored value, and
 * null before any set.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogItemRechargeDiamondBinding extends ViewDataBinding {
  @Nullable
  protected com.garvinix.imsearch.entity.RechargeEntity mRecharge;

  protected DialogItemRechargeDiamondBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setRecharge(@Nullable com.garvinix.imsearch.entity.RechargeEntity recharge);

  @Nullable
  public com.garvinix.imsearch.entity.RechargeEntity getRecharge() {
    return mRecharge;
  }
}
