package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for a video card item. It keeps direct references to the cover, the playback
 * controls, the progress views and the stats text, and it has no bindable variable.
 */
public abstract class ItemVideoCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrev;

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
   * Parameters are positional and must follow this exact order. Each view is stored once in a
   * final field, so the card's views never change for the life of the binding.
   */
  protected ItemVideoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, CardView cardView, ImageView ivPlay, ImageView ivPause, ImageView ivNext,
      ImageView ivPrev, LinearLayout layoutControls, TextView tvTitle, LinearLayout layoutProgress,
      ProgressBar progressBar, TextView tvDuration, TextView tvCurrent, TextView tvAuthor,
      TextView tvViews, TextView tvLikes, TextView tvComments) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.cardView = cardView;
    this.ivPlay = ivPlay;
    this.ivPause = ivPause;
    this.ivNext = ivNext;
    this.ivPrev = ivPrev;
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
