package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.garvinix.imsearch.widget.ControllerView;
import com.garvinix.imsearch.widget.LikeView;

public abstract class VideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ControllerView controllerView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final LikeView likeView;

  protected VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ControllerView controllerView, PlayerView playerView, ImageView placeholder,
      ImageView restart, LikeView likeView, SeekBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controllerView = controllerView;
    this.playerView = playerView;
    this.likeView = likeView;
  }
}
