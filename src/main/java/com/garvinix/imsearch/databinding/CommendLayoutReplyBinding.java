/*
 * Holds the views of one reply row as final fields assigned once in the constructor: avatar,
 * nickname, replied-to nickname, content, time and like count.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CommendLayoutReplyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView replyImgAvatar;

  @NonNull
  public final android.widget.TextView replyTvContent;

  @NonNull
  public final android.widget.TextView replyTvLike;

  @NonNull
  public final android.widget.TextView replyTvNickname;

  @NonNull
  public final android.widget.TextView replyTvReplyToNickname;

  @NonNull
  public final android.widget.TextView replyTvTime;

  /**
   * Five of the six parameters are TextViews, so a subclass must pass them in exactly this order;
   * swapping two still compiles and puts text into the wrong view.
   */
  protected CommendLayoutReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView replyImgAvatar,
      android.widget.TextView replyTvContent,
      android.widget.TextView replyTvLike,
      android.widget.TextView replyTvNickname,
      android.widget.TextView replyTvReplyToNickname,
      android.widget.TextView replyTvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.replyImgAvatar = replyImgAvatar;
    this.replyTvContent = replyTvContent;
    this.replyTvLike = replyTvLike;
    this.replyTvNickname = replyTvNickname;
    this.replyTvReplyToNickname = replyTvReplyToNickname;
    this.replyTvTime = replyTvTime;
  }
}
