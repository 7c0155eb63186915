package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a checkable row. It exposes the checkbox and seven text views, plus a selected value
 * that subclasses bind.
 */
public abstract class CheckableItemBinding extends ViewDataBinding {

  // views
  public final android.widget.CheckBox checkBox;
  public final android.widget.TextView countView;
  public final android.widget.TextView descView;
  public final android.widget.TextView extraView;
  public final android.widget.TextView statusView;
  public final android.widget.TextView subtitleView;
  public final android.widget.TextView timeView;
  public final android.widget.TextView titleView;

  /**
   * Subclasses must pass views in exactly this parameter order.
   */
  protected CheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.CheckBox checkBox
    , android.widget.ImageView avatarView
    , android.widget.ImageView channelView
    , android.widget.ImageView starView
    , android.widget.TextView titleView
    , android.widget.TextView subtitleView
    , android.widget.TextView timeView
    , android.widget.TextView countView
    , android.widget.TextView statusView
    , android.widget.TextView extraView
    , com.garvinix.imsearch.ui.view.SquareTextView firstSquareView
    , com.garvinix.imsearch.ui.view.SquareTextView secondSquareView
    , com.garvinix.imsearch.ui.view.SquareTextView thirdSquareView
    , com.garvinix.imsearch.ui.view.SquareTextView fourthSquareView
    , android.widget.TextView descView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descView = descView;
    this.checkBox = checkBox;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.timeView = timeView;
    this.countView = countView;
    this.statusView = statusView;
    this.extraView = extraView;
  }

  /**
   * Boxed Boolean, so it may be null as well as true or false.
   */
  protected Boolean selected;

  /**
   * Subclasses store the value and schedule the rebind that applies it.
   */
  public abstract void setSelected(Boolean value);
}
