/*
 * Holds typed references to five views of a layout, three check boxes, a LinearLayout and a
 * TextView, as public final fields. Callers therefore reach them without looking them up by id.
 * Because the class is abstract, a concrete subclass must collect the views and pass them through
 * the protected constructor.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SplashNewManBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cbFriend;

  @NonNull
  public final android.widget.CheckBox cbLove;

  @NonNull
  public final android.widget.CheckBox cbNearly;

  @NonNull
  public final android.widget.LinearLayout llBody;

  @NonNull
  public final android.widget.TextView tvNext;

  protected SplashNewManBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox cbFriend,
      android.widget.CheckBox cbLove,
      android.widget.CheckBox cbNearly,
      android.widget.LinearLayout llBody,
      android.widget.TextView tvNext) {
    // ViewDataBinding is set up first with the root and the number of observable fields to track;
    // each final field below is then written once.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbFriend = cbFriend;
    this.cbLove = cbLove;
    this.cbNearly = cbNearly;
    this.llBody = llBody;
    this.tvNext = tvNext;
  }
}
