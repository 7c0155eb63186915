/*
 * Exposes the back button, MagicIndicator and ViewPager2 of the like-tab layout as final fields.
 * The protected constructor sets them once and passes the binding component, root and
 * observed-field count to ViewDataBinding.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityLikeTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters follow field-name order.
   */
  protected ActivityLikeTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack,
      MagicIndicator magicIndicator,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }
}
