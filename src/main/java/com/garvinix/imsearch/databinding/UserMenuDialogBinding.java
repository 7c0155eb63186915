/*
 * Keeps four TextView buttons of a menu dialog layout as public final fields. All four share one
 * type, so a subclass must pass them in the constructor's order: black, close, report, view.
 * Otherwise the fields silently point at the wrong views.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class UserMenuDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBlack;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnReport;

  @NonNull
  public final TextView btnView;

  protected UserMenuDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBlack,
      TextView btnClose,
      TextView btnReport,
      TextView btnView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBlack = btnBlack;
    this.btnClose = btnClose;
    this.btnReport = btnReport;
    this.btnView = btnView;
  }
}
