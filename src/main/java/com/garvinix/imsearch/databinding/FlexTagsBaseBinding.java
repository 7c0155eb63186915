/*
 * Holds a count text, a current text and a FlexboxLayout of tags for a subclass to supply. The
 * constructor forwards component, root and field count to ViewDataBinding and stores those three
 * views, while the divider view it also receives is not kept.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexTagsBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView current;

  @NonNull
  public final FlexboxLayout tagLayout;

  protected FlexTagsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView current, View divider, FlexboxLayout tagLayout, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countText = countText;
    this.current = current;
    this.tagLayout = tagLayout;
  }
}
