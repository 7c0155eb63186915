package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of vip_recommend_dialog. No code reads a view through this binding, so it keeps no view
 * field.
 */
public abstract class ActionSheetBindingBase extends ViewDataBinding {
  protected ActionSheetBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnClose, TextView text1, TextView text2, TextView text3, TextView text4) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
