/*
 * Declares the nine views of the diamond-recharge screen as final fields, among them a RadioGroup
 * holding two RadioButtons, a RecyclerView and a NestedScrollView. It also declares one layout
 * variable, the user. The protected constructor sets the views once. Subclasses must implement
 * setUser, and getUser reads back the field they write.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinix.imsearch.entity.UserEntity;

public abstract class ActivityRechargeDiamondBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivRefreshWallet;

  @NonNull
  public final RadioGroup payLayout;

  @NonNull
  public final RadioButton rbAlipay;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvGiftHistory;

  @Bindable
  protected UserEntity mUser;

  /**
   * The nine views arrive in field-name order, from btnBack to tvGiftHistory.
   */
  protected ActivityRechargeDiamondBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack,
      ImageView ivRefreshWallet,
      RadioGroup payLayout,
      RadioButton rbAlipay,
      RadioButton rbWechat,
      RecyclerView recyclerView,
      NestedScrollView scrollView,
      RelativeLayout titleBar,
      TextView tvGiftHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.ivRefreshWallet = ivRefreshWallet;
    this.payLayout = payLayout;
    this.rbAlipay = rbAlipay;
    this.rbWechat = rbWechat;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvGiftHistory = tvGiftHistory;
  }

  public abstract void setUser(@Nullable UserEntity user);

  @Nullable
  public UserEntity getUser() {
    // Returns whatever was last stored, or null before any setUser call.
    return mUser;
  }
}
