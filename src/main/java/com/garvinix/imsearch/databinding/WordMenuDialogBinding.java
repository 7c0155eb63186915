/*
 * Holds the close, delete and send TextViews of a word menu dialog as public final fields; a
 * concrete binding subclass passes the views in that order, and the rest goes to ViewDataBinding.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WordMenuDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnSend;

  protected WordMenuDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnClose,
      TextView btnDelete,
      TextView btnSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.btnSend = btnSend;
  }
}
