/*
 * Base type for the input dialog's binding. Its constructor takes the edit field and four text
 * views in a fixed order that the subclass must match, and it forwards the component, root and
 * field count to ViewDataBinding.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.widget.CornerTextView;

public abstract class InputDialogBinding extends ViewDataBinding {
  protected InputDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInput, CornerTextView tvCancel, TextView tvConfirm, TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
