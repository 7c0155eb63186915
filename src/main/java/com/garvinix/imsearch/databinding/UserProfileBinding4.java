/*
 * Base for a user profile layout that exposes the avatar, close button, name, gender icon,
 * follower, following and post count views, and two unlock buttons. Each view is stored once by
 * the constructor under the same name as its parameter. The UserEntity user variable is held in
 * mUser. setUser is left to subclasses, and getUser returns the stored value, which is null until
 * it is set.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.entity.UserEntity;

public abstract class UserProfileBinding4 extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final TextView followersView;

  @NonNull
  public final TextView followingView;

  @NonNull
  public final TextView postsView;

  @NonNull
  public final Button unlockNormal;

  @NonNull
  public final Button unlockVip;

  /**
   * Protected, so subclass bind code can read it directly; it is null until a subclass stores a
   * user.
   */
  protected UserEntity mUser;

  protected UserProfileBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, ImageButton btnClose, TextView nameView, ImageView genderIcon,
      TextView followersView, TextView followingView, TextView postsView, Button unlockNormal,
      Button unlockVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.btnClose = btnClose;
    this.nameView = nameView;
    this.genderIcon = genderIcon;
    this.followersView = followersView;
    this.followingView = followingView;
    this.postsView = postsView;
    this.unlockNormal = unlockNormal;
    this.unlockVip = unlockVip;
  }

  public abstract void setUser(@Nullable UserEntity user);

  @Nullable
  public UserEntity getUser() {
    return mUser;
  }
}
