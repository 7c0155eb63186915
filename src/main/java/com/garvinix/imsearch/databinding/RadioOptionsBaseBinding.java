/*
 * Keeps a next button, two radio buttons, an option list and a hint text for a generated subclass.
 * The subclass passes them once through the constructor, and callers read the final fields
 * directly.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RadioOptionsBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button onNext;

  @NonNull
  public final android.widget.RadioButton optionOne;

  @NonNull
  public final android.widget.RadioButton optionTwo;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView optionList;

  @NonNull
  public final android.widget.TextView hintText;

  /**
   * Subclasses pass the views in this order. optionOne and optionTwo share a type, so the compiler
   * does not check their order.
   */
  protected RadioOptionsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button onNext,
      android.widget.RadioButton optionOne,
      android.widget.RadioButton optionTwo,
      androidx.recyclerview.widget.RecyclerView optionList,
      android.widget.TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onNext = onNext;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionList = optionList;
    this.hintText = hintText;
  }
}
