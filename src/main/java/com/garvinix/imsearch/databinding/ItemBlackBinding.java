/*
 * Declares the views and the user variable for a row with an avatar, a delete button and two text
 * views. The subclass supplies setUser, which stores the user in mUser and schedules a rebind, and
 * getUser reads that field back.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.entity.UserEntity;

public abstract class ItemBlackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView nameText;

  /**
   * Stays null until setUser runs, so getUser may return null.
   */
  @Bindable
  protected UserEntity mUser;

  /**
   * The caller must pass the views in this exact order.
   */
  protected ItemBlackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar,
      TextView btnDelete,
      TextView tvInfo,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.btnDelete = btnDelete;
    this.tvInfo = tvInfo;
    this.nameText = nameText;
  }

  public abstract void setUser(@Nullable UserEntity user);

  @Nullable
  public UserEntity getUser() {
    return mUser;
  }
}
