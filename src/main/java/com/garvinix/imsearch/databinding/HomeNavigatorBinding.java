/*
 * Base binding for a home tab bar that keeps the tab container, the badge, two dot views and the
 * unread message text as fixed fields.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HomeNavigatorBinding extends ViewDataBinding {
  @NonNull
  public final TextView badge;

  @NonNull
  public final View personalUnreadDot;

  @NonNull
  public final View redDot;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView tvUnreadMessage;

  /**
   * The subclass passes the views in a fixed positional order. Each is assigned once, so the
   * fields never change.
   */
  protected HomeNavigatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView badge, View personalUnreadDot, View redDot, LinearLayout tabContainer,
      TextView tvUnreadMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.personalUnreadDot = personalUnreadDot;
    this.redDot = redDot;
    this.tabContainer = tabContainer;
    this.tvUnreadMessage = tvUnreadMessage;
  }
}
