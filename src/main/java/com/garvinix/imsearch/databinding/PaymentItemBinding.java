/*
 * Keeps a payment item's action text, a second text view, and the two LinearLayouts for the
 * unlocked and locked states. A generated subclass sets them once through the constructor.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PaymentItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnAction;

  @NonNull
  public final android.widget.TextView wechatText;

  @NonNull
  public final android.widget.LinearLayout unlockedView;

  @NonNull
  public final android.widget.LinearLayout lockedView;

  /**
   * Subclasses must pass the views in the order btnAction, wechatText, unlockedView, lockedView.
   * The two layouts share a type, so swapping them still compiles.
   */
  protected PaymentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnAction,
      android.widget.TextView wechatText,
      android.widget.LinearLayout unlockedView,
      android.widget.LinearLayout lockedView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.wechatText = wechatText;
    this.unlockedView = unlockedView;
    this.lockedView = lockedView;
  }
}
