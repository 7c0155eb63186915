/*
 * Abstract base that keeps, as public final fields, eight views of a dialog: a close image, a next
 * button, a page indicator, two radio buttons, a list, a privacy text and an auto-scrolling pager.
 * Subclasses locate the views in an inflated tree and pass them in this constructor's order; the
 * fields are set once here and never reassigned.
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

public abstract class DialogVipRecommendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button onNext;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final RadioButton leftRadio;

  @NonNull
  public final RadioButton rightRadio;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView tvVipPrivacy;

  @NonNull
  public final AutoScrollViewPager bannerPager;

  protected DialogVipRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, Button onNext, PageIndicatorView pageIndicator,
      RadioButton leftRadio, RadioButton rightRadio, RecyclerView list, TextView tvVipPrivacy,
      AutoScrollViewPager bannerPager) {
    // The local field count goes straight to ViewDataBinding, which sizes its observation slots
    // from it; DialogVipBinding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.onNext = onNext;
    this.pageIndicator = pageIndicator;
    this.leftRadio = leftRadio;
    this.rightRadio = rightRadio;
    this.list = list;
    this.tvVipPrivacy = tvVipPrivacy;
    this.bannerPager = bannerPager;
  }
}
