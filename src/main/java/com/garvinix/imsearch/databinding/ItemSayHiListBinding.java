/*
 * Abstract holder for a say-hi list row's avatar, VIP icon, info and username views, with no
 * bindable variables.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSayHiListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvUsername;

  /**
   * The two ImageViews and the two TextViews each share a type, so swapping them compiles but
   * exposes the wrong view.
   */
  protected ItemSayHiListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, ImageView ivVip, TextView tvInfo, TextView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivVip = ivVip;
    this.tvInfo = tvInfo;
    this.tvUsername = tvUsername;
  }
}
