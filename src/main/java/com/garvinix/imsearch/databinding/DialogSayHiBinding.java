/*
 * Abstract base that stores five views handed in by a subclass constructor: an ImageButton, a
 * RecyclerView, an AppCompatButton and two text views. Each is kept in a public final field named
 * after its parameter. It declares no data variables, only these view references.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSayHiBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton btnClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton tvSayHi;

  @NonNull
  public final android.widget.TextView tvSubTitle;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected DialogSayHiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageButton btnClose,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      androidx.appcompat.widget.AppCompatButton tvSayHi,
      android.widget.TextView tvSubTitle,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.recyclerView = recyclerView;
    this.tvSayHi = tvSayHi;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }
}
