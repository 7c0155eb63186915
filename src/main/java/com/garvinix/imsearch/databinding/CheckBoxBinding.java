/*
 * Base for a binding that exposes a CheckBox, an EditText, an icon and a hint TextView, plus a
 * nullable Boolean agreed variable. Subclasses implement setAgreed to store mAgreed and schedule a
 * rebind, while getAgreed returns the stored value, which is null until it is set.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.ui.view.SquareTextView;

public abstract class CheckBoxBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView hintText;

  /**
   * Nullable; SettingsStepsBindingImpl unboxes a null value as false when it binds the CheckBox.
   */
  protected Boolean mAgreed;

  protected CheckBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, EditText editText, ImageView ivStep1, ImageView ivStep2,
      ImageView ivStep3, ImageView icon, SquareTextView tvStep1, SquareTextView tvStep2,
      SquareTextView tvStep3, SquareTextView tvStep4, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.editText = editText;
    this.icon = icon;
    this.hintText = hintText;
  }

  public abstract void setAgreed(@Nullable Boolean agreed);

  @Nullable
  public Boolean getAgreed() {
    return mAgreed;
  }
}
