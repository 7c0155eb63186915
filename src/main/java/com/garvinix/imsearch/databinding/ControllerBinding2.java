/*
 * Keeps typed references to a ControllerView, a LikeView and a count TextView, set once by the
 * constructor after the base binding is built. With no variables declared, callers drive these
 * views directly through the public fields.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.widget.ControllerView;
import com.garvinix.imsearch.widget.LikeView;

public abstract class ControllerBinding2 extends ViewDataBinding {
  @NonNull
  public final ControllerView controller;

  @NonNull
  public final LikeView likeview;

  @NonNull
  public final TextView countView;

  protected ControllerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ControllerView controller, LikeView likeview, TextView countView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controller = controller;
    this.likeview = likeview;
    this.countView = countView;
  }
}
