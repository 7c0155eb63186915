/*
 * Holds references to the views of one message list row. The row has two parallel sections, each
 * with an avatar, name, message and time view, plus the root LinearLayout and one unread counter.
 * The constructor takes the views in the layout's order and stores each under a field name that
 * differs from its parameter name; for example, ivAvatar becomes avatarView and userName becomes
 * nameView. Anyone reordering arguments must keep this pairing. No variables are declared.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MessageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView avatarSayhiView;

  @NonNull
  public final ConstraintLayout lastLayout;

  @NonNull
  public final ConstraintLayout sayhiLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView unReadView;

  @NonNull
  public final TextView nameSayhiView;

  @NonNull
  public final TextView messageSayhiView;

  @NonNull
  public final TextView timeSayhiView;

  /**
   * The parameter order must match the casts in MessageItemBindingImpl2. Swapping two views of the
   * same type still compiles but wires the wrong view.
   */
  protected MessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, ImageView ivAvatarSayhi, ConstraintLayout clLast,
      ConstraintLayout clSayhi, FrameLayout flAvatar, ImageView ivVerify, ImageView ivVerifySayhi,
      LinearLayout layout, TextView message, TextView messageSayhi, TextView time,
      TextView timeSayhi, TextView unRead, TextView unReadSayhi, TextView userName,
      TextView userNameSayhi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = ivAvatar;
    this.avatarSayhiView = ivAvatarSayhi;
    this.lastLayout = clLast;
    this.sayhiLayout = clSayhi;
    this.rootLayout = layout;
    this.nameView = userName;
    this.timeView = time;
    this.messageView = message;
    this.unReadView = unRead;
    this.nameSayhiView = userNameSayhi;
    this.messageSayhiView = messageSayhi;
    this.timeSayhiView = timeSayhi;
  }
}
