/*
 * Keeps the six views of a sign-in item layout for a generated subclass. The subclass finds the
 * views and passes them up once through the constructor, and callers then read the final fields
 * directly.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSignInBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipBonus;

  /**
   * The parameters come in a different order from the fields (rootLayout comes before ivDiamond),
   * so a subclass must pass the views in this parameter order, not the field order.
   */
  protected ItemSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, FrameLayout rootLayout, ImageView ivDiamond, TextView tvDiamond,
      TextView tvTitle, TextView tvVipBonus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivDiamond = ivDiamond;
    this.rootLayout = rootLayout;
    this.tvDiamond = tvDiamond;
    this.tvTitle = tvTitle;
    this.tvVipBonus = tvVipBonus;
  }
}
