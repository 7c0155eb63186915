/*
 * Abstract binding base that keeps handles to a checkbox and seven text views of a checkable row,
 * plus a nullable selected flag. A subclass passes the views in through the protected constructor
 * and decides in setSelected how the flag reaches the views. getSelected only reads the stored
 * field back.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CheckableItemBinding extends ViewDataBinding {

  // views
  public final android.widget.CheckBox checkBox;
  public final android.widget.TextView tvEducation;
  public final android.widget.TextView tvTippler;
  public final android.widget.TextView tvSmoker;
  public final android.widget.TextView tvIncome;
  public final android.widget.TextView tvFeelingState;
  public final android.widget.TextView tvHaveChildren;
  public final android.widget.TextView tvFigure;

  /**
   * Several arguments share the TextView type, so a swapped argument still compiles; subclasses
   * must pass the views in exactly this declared order.
   */
  protected CheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.CheckBox checkBox
    , android.widget.ImageView avatarView
    , android.widget.ImageView channelView
    , android.widget.ImageView starView
    , android.widget.TextView tvFigure
    , android.widget.TextView tvFeelingState
    , android.widget.TextView tvHaveChildren
    , android.widget.TextView tvEducation
    , android.widget.TextView tvIncome
    , android.widget.TextView tvSmoker
    , com.garvinix.imsearch.ui.view.SquareTextView firstSquareView
    , com.garvinix.imsearch.ui.view.SquareTextView secondSquareView
    , com.garvinix.imsearch.ui.view.SquareTextView thirdSquareView
    , com.garvinix.imsearch.ui.view.SquareTextView fourthSquareView
    , android.widget.TextView tvTippler
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTippler = tvTippler;
    this.checkBox = checkBox;
    this.tvFigure = tvFigure;
    this.tvFeelingState = tvFeelingState;
    this.tvHaveChildren = tvHaveChildren;
    this.tvEducation = tvEducation;
    this.tvIncome = tvIncome;
    this.tvSmoker = tvSmoker;
  }

  /**
   * Stays null until a subclass stores a value, so callers of getSelected must handle null.
   */
  protected Boolean selected;

  public abstract void setSelected(Boolean value);

  @androidx.annotation.Nullable
  public Boolean getSelected() {
    return selected;
  }
}
