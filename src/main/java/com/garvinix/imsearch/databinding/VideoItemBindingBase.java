/*
 * Exposes a play button ImageView, a plain ImageView and a BigImageView from a video item layout.
 * Subclasses pass them in that order. The first two are both ImageView, so swapping them compiles
 * but binds the wrong view.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.piasy.biv.view.BigImageView;

public abstract class VideoItemBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView btnVideoPlay;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final BigImageView bigImageView;

  protected VideoItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnVideoPlay,
      ImageView imageView,
      BigImageView bigImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVideoPlay = btnVideoPlay;
    this.imageView = imageView;
    this.bigImageView = bigImageView;
  }
}
