/*
 * Base for a gender-choice binding that keeps the CheckBox as a field and holds an Integer gender
 * variable. Subclasses implement setGender, and getGender returns the last stored value or null.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class GenderBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  /**
   * A null value is read as 0 when bound, the same as an explicit 0.
   */
  protected Integer mGender;

  protected GenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, RadioButton female, RadioButton male, RadioGroup radioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }

  public abstract void setGender(@Nullable Integer gender);

  @Nullable
  public Integer getGender() {
    return mGender;
  }
}
