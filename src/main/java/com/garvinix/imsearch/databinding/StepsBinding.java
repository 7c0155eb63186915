/*
 * Base type for a step-by-step guide layout with a checkbox, an image list and step images and
 * texts. It holds a nullable checked value that the subclass's setChecked stores and getChecked
 * reads back.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinix.imsearch.ui.view.SquareTextView;

public abstract class StepsBinding extends ViewDataBinding {
  /**
   * Stays null until setChecked runs; StepsBindingImpl treats null as unchecked.
   */
  protected Boolean checked;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final ImageView stepThreeImage;

  /**
   * Filled from the view with id step_four_text, which StepsBindingImpl maps to slot 8.
   */
  @NonNull
  public final SquareTextView stepFourText;

  protected StepsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, RecyclerView imageList, ImageView stepOneImage, ImageView stepTwoImage,
      ImageView stepThreeImage, SquareTextView stepOneText, SquareTextView stepTwoText,
      SquareTextView stepThreeText, SquareTextView stepFourText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.imageList = imageList;
    this.stepThreeImage = stepThreeImage;
    this.stepFourText = stepFourText;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules the rebind that applies it
   * to checkBox.
   */
  public abstract void setChecked(@Nullable Boolean checked);

  @Nullable
  public Boolean getChecked() {
    return checked;
  }
}
