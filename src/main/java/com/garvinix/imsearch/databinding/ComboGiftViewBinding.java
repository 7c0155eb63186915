/*
 * Exposes four views of the combo gift layout as final fields: the icon, the progress bar, the
 * root frame and the combo text. It also offers static inflate methods. Both overloads end in
 * ViewDataBinding.inflateInternal with R.layout.view_combo_gift, so callers get back the binding
 * data binding creates for that layout, cast to this type. The shorter overload passes
 * DataBindingUtil's default component.
 */
package com.garvinix.imsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;
import com.garvinix.imsearch.widget.StrokeTextView;

public abstract class ComboGiftViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final StrokeTextView tvCombo;

  /**
   * Each view parameter has a distinct type, so passing the arguments in a mixed-up order fails to
   * compile instead of swapping views.
   */
  protected ComboGiftViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, ImageView ivGiftIcon, ProgressBar progressBar, StrokeTextView tvCombo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGiftIcon = ivGiftIcon;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.tvCombo = tvCombo;
  }

  @NonNull
  public static ComboGiftViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComboGiftViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments go straight to inflation; root may be null.
    return ViewDataBinding.<ComboGiftViewBinding>inflateInternal(inflater, R.layout.view_combo_gift, root, attachToRoot, component);
  }
}
