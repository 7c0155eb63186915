/*
 * Gives typed access to a video item's controller overlay, player view, like view, seek bar, and
 * duration and progress labels. Static inflate methods create the item_moment_video layout and
 * return its binding as this type, and the constructor assigns the six fields from the views a
 * subclass passes.
 */
package com.garvinix.imsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.garvinix.imsearch.R;
import com.garvinix.imsearch.widget.ControllerView;
import com.garvinix.imsearch.widget.LikeView;

public abstract class VideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ControllerView controller;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final LikeView likeview;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvProgress;

  /**
   * The arguments are positional, and only the six views declared as fields are kept.
   */
  protected VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ControllerView controller, PlayerView playerView, ImageView placeholder,
      ImageView restart, LikeView likeview, SeekBar seekBar, TextView tvDuration,
      TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controller = controller;
    this.playerView = playerView;
    this.likeview = likeview;
    this.seekBar = seekBar;
    this.tvDuration = tvDuration;
    this.tvProgress = tvProgress;
  }

  /**
   * Inflates item_moment_video, the layout whose binding (ItemMomentVideoBinding) extends this
   * class; player/VideoPlayer.kt uses it for its player view, seek bar and time labels.
   */
  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the app-wide default binding component, which is null unless one has been set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding as this type. When root is non-null and
    // attachToRoot is false, root only supplies layout parameters and the new view is not added to
    // it.
    return ViewDataBinding.<VideoPlayerBinding>inflateInternal(inflater, R.layout.item_moment_video, root, attachToRoot, component);
  }
}
