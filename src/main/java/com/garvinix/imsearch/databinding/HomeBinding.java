/*
 * Gives typed access to the home screen's city picker, sign-in frame and dot, tab indicator, view
 * pager, floating image and location prompt text. The subclass fills these from the slots it maps
 * by view id and passes them in a fixed order.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garvinix.imsearch.widget.CornerTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class HomeBinding extends ViewDataBinding {
  /**
   * Filled from the view with id fl_sign_in, which HomeBindingImpl maps to slot 4.
   */
  @NonNull
  public final FrameLayout signInFrame;

  @NonNull
  public final ImageView floatView;

  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Filled from the view with id openLocation.
   */
  @NonNull
  public final TextView openLocationText;

  @NonNull
  public final CornerTextView signInDot;

  @NonNull
  public final TextView tvSelectCity;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Each parameter type must equal the cast the subclass applies to that slot. If a view in the
   * layout changes to another class, both this parameter and that cast must change.
   */
  protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout signInFrame, ImageView floatView, RelativeLayout homeTabLayout,
      LinearLayout llCity, MagicIndicator magicIndicator, TextView openLocationText,
      CornerTextView signInDot, TextView tvCloseHidden, TextView tvSelectCity, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.signInFrame = signInFrame;
    this.floatView = floatView;
    this.llCity = llCity;
    this.magicIndicator = magicIndicator;
    this.openLocationText = openLocationText;
    this.signInDot = signInDot;
    this.tvSelectCity = tvSelectCity;
    this.viewPager = viewPager;
  }
}
