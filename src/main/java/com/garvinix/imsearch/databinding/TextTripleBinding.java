/*
 * Abstract data binding base for a layout of three text views. The subclass passes all three in,
 * and the message text is kept as a public final field.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextTripleBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageText;

  protected TextTripleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView locationText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
  }
}
