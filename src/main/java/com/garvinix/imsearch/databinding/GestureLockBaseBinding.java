/*
 * Base binding for a gesture lock screen that keeps the gesture container, the user header image
 * and the tip text as fixed fields.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.widget.gesture.LockIndicator;

public abstract class GestureLockBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout gestureContainer;

  @NonNull
  public final ImageView ivUserHeader;

  @NonNull
  public final TextView tvTip;

  /**
   * The lockIndicator and tvTitle views are accepted by position but are not kept as fields.
   */
  protected GestureLockBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout gestureContainer, ImageView ivUserHeader, LockIndicator lockIndicator, TextView tvTip,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gestureContainer = gestureContainer;
    this.ivUserHeader = ivUserHeader;
    this.tvTip = tvTip;
  }
}
