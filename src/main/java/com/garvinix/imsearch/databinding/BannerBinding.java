/*
 * Abstract data binding base for a banner screen layout. A subclass constructor passes in views it
 * has already located, and this class keeps them as public final fields. Callers can then reach
 * the banner image, skip button, page indicator, two radio buttons, list, title and auto-scrolling
 * pager without any lookup. It declares no binding variables of its own.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.PageIndicatorView;
import com.garvinix.imsearch.widget.AutoScrollViewPager;

public abstract class BannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final RadioButton leftRadio;

  @NonNull
  public final RadioButton rightRadio;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AutoScrollViewPager bannerPager;

  protected BannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerImage, Button skipButton, PageIndicatorView pageIndicator,
      RadioButton leftRadio, RadioButton rightRadio, RecyclerView list, TextView titleText,
      AutoScrollViewPager bannerPager) {
    // The base constructor runs first with the binding component, root and local field count. The
    // view fields are assigned only after it returns, so none of them can be read inside that
    // call.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
    this.skipButton = skipButton;
    this.pageIndicator = pageIndicator;
    this.leftRadio = leftRadio;
    this.rightRadio = rightRadio;
    this.list = list;
    this.titleText = titleText;
    this.bannerPager = bannerPager;
  }
}
