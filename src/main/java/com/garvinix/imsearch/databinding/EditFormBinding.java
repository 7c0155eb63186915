/*
 * Abstract data binding base for an edit form with two text inputs, a name label, and confirm and
 * cancel texts, each stored as a public final field by the subclass constructor.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinix.imsearch.viewmodel.ProfileDefaultsViewModel;

public abstract class EditFormBinding extends ViewDataBinding {
  @NonNull
  public final EditText firstInput;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView cancelText;

  /**
   * Backing field for a ProfileDefaultsViewModel variable. It stays null until a subclass assigns
   * it, since this class declares no setter.
   */
  protected ProfileDefaultsViewModel mViewModel;

  protected EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button finishButton, EditText firstInput, EditText secondInput, RecyclerView list,
      TextView nameLabel, TextView confirmText, TextView cancelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.nameLabel = nameLabel;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
  }
}
