/*
 * Holds a post button, a title RelativeLayout, a ViewPager2 and a MagicIndicator from an inflated
 * layout as public final fields. A concrete subclass supplies the four views in the constructor's
 * parameter order. ViewDataBinding is initialised with the root and the observable-field count
 * before the views are stored.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class TabPagerBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnPost;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ViewPager2 viewPager;

  protected TabPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnPost,
      MagicIndicator magicIndicator,
      RelativeLayout titleLayout,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPost = btnPost;
    this.magicIndicator = magicIndicator;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }
}
