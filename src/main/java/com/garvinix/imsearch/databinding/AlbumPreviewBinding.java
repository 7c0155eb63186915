/*
 * Holds the album preview views (page indicator, back and mute buttons, index text and photo
 * pager) as public final fields. The constructor sets each field once from views a subclass has
 * already found.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.ui.view.PhotoViewPager;
import com.rd.PageIndicatorView;

public abstract class AlbumPreviewBinding extends ViewDataBinding {
  @NonNull
  public final PageIndicatorView indicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final PhotoViewPager viewPager;

  /**
   * The subclass supplies the views in this parameter order; _localFieldCount is forwarded
   * unchanged.
   */
  protected AlbumPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PageIndicatorView indicator,
      ImageView ivBack,
      ImageView ivMute,
      TextView tvIndex,
      PhotoViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.ivBack = ivBack;
    this.ivMute = ivMute;
    this.tvIndex = tvIndex;
    this.viewPager = viewPager;
  }
}
