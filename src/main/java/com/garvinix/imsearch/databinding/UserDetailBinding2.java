/*
 * Base for a user detail row that exposes a photo list, name, avatar, time, content and
 * more-button views, plus protected user and followed variables for subclasses to bind. The
 * constructor keeps six views under new names, for example userName as nameView, createTime as
 * timeView, userAvatar as avatarView and ivMore as moreView.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.garvinix.imsearch.entity.UserEntity;
import com.garvinix.imsearch.ui.view.WrapperRecyclerView;

public abstract class UserDetailBinding2 extends ViewDataBinding {
  @NonNull
  public final WrapperRecyclerView photoList;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final ImageView moreView;

  protected UserEntity mUser;

  /**
   * Nullable Boolean; unlike the view fields, it is not assigned in the constructor and starts as
   * null.
   */
  protected Boolean mFollowed;

  protected UserDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnFollow, WrapperRecyclerView photoList, FrameLayout middleLayout,
      TextView btnDelete, TextView userName, FlexboxLayout flexboxLayout, TextView userJob,
      ImageView userAvatar, TextView createTime, Space space2, TextView contentText,
      ImageView ivMore, TextView tvFollowed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoList = photoList;
    this.nameView = userName;
    this.avatarView = userAvatar;
    this.timeView = createTime;
    this.contentView = contentText;
    this.moreView = ivMore;
  }
}
