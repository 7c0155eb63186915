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

/**
 * Profile views plus mUser. setUser is left to subclasses, which store the user and refresh these
 * views.
 */
public abstract class UserProfileBinding4 extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageButton closeButton;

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
  public final Button followButton;

  @NonNull
  public final Button messageButton;

  protected UserEntity mUser;

  protected UserProfileBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, ImageButton ivClose, TextView name, ImageView userGender,
      TextView userFollowers, TextView userFollowing, TextView userPosts, Button userFollowed,
      Button userMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = ivAvatar;
    this.closeButton = ivClose;
    this.nameView = name;
    // genderIcon takes userGender. followButton takes userFollowed and messageButton takes
    // userMessage; fields are renamed from the parameters.
    this.genderIcon = userGender;
    this.followersView = userFollowers;
    this.followingView = userFollowing;
    this.postsView = userPosts;
    this.followButton = userFollowed;
    this.messageButton = userMessage;
  }

  public abstract void setUser(@Nullable UserEntity user);
}
