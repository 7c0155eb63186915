/*
 * Abstract holder for a music list row's two views, a selection checkbox and a name label, which a
 * subclass passes in after looking them up in the inflated layout.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMusicBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbSelected;

  @NonNull
  public final TextView tvName;

  protected ItemMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSelected, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelected = cbSelected;
    this.tvName = tvName;
  }
}
