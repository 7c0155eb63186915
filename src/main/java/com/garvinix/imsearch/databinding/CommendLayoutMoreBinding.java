/*
 * Holds the views of a comment expand/collapse row as final fields set once by the constructor.
 * There is an open layout with its expand text and a close layout with its collapse text.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CommendLayoutMoreBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView collapseText;

  @NonNull
  public final android.widget.TextView expandMoreText;

  @NonNull
  public final android.widget.LinearLayout moreLayoutClose;

  @NonNull
  public final android.widget.LinearLayout moreLayoutOpen;

  /**
   * There are two TextViews followed by two LinearLayouts, so a subclass that passes two views of
   * one type in the wrong order compiles and binds the wrong view.
   */
  protected CommendLayoutMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView collapseText,
      android.widget.TextView expandMoreText,
      android.widget.LinearLayout moreLayoutClose,
      android.widget.LinearLayout moreLayoutOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapseText = collapseText;
    this.expandMoreText = expandMoreText;
    this.moreLayoutClose = moreLayoutClose;
    this.moreLayoutOpen = moreLayoutOpen;
  }
}
