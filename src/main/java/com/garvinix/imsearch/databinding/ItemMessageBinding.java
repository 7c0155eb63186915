/*
 * Holds the sixteen views of one message row: avatar, message card and image, play and pause
 * icons, a send-error icon, the control and progress layouts with a ProgressBar, and the title,
 * duration, current-position, author, views, likes and comments texts. The constructor hands its
 * first three arguments to ViewDataBinding and stores each view in a final field. Unlike the
 * sibling bindings here, it declares no bound variable, setter or getter, so callers work only
 * through the view fields.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final CardView cardMsg;

  @NonNull
  public final ImageView imageMessage;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlayVideo;

  @NonNull
  public final ImageView ivSendError;

  @NonNull
  public final LinearLayout layoutControls;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvViews;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final TextView tvComments;

  /**
   * The view parameters are positional, and neighbours often share ImageView or TextView types. A
   * caller that swaps two same-typed arguments still compiles but binds the wrong widget.
   */
  protected ItemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, CardView cardMsg, ImageView imageMessage, ImageView ivPause, ImageView ivPlayVideo,
      ImageView ivSendError, LinearLayout layoutControls, TextView tvTitle, LinearLayout layoutProgress,
      ProgressBar progressBar, TextView tvDuration, TextView tvCurrent, TextView tvAuthor,
      TextView tvViews, TextView tvLikes, TextView tvComments) {
    // Java requires the super call first. Each final field is then assigned exactly once, which
    // the compiler enforces.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.cardMsg = cardMsg;
    this.imageMessage = imageMessage;
    this.ivPause = ivPause;
    this.ivPlayVideo = ivPlayVideo;
    this.ivSendError = ivSendError;
    this.layoutControls = layoutControls;
    this.tvTitle = tvTitle;
    this.layoutProgress = layoutProgress;
    this.progressBar = progressBar;
    this.tvDuration = tvDuration;
    this.tvCurrent = tvCurrent;
    this.tvAuthor = tvAuthor;
    this.tvViews = tvViews;
    this.tvLikes = tvLikes;
    this.tvComments = tvComments;
  }
}
