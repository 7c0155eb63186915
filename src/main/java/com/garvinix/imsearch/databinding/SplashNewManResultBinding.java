/*
 * Exposes six views of a result layout as public final fields: a close ImageView, a LinearLayout,
 * a RecyclerView and three TextViews. A concrete subclass must collect them and pass them through
 * the protected constructor, in its parameter order. That constructor forwards the binding
 * component, root and observable-field count to ViewDataBinding before storing each view.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SplashNewManResultBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnClose;

  @NonNull
  public final android.widget.LinearLayout llBody;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvSayHi;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected SplashNewManResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView btnClose,
      android.widget.LinearLayout llBody,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.TextView tvDesc,
      android.widget.TextView tvSayHi,
      android.widget.TextView tvTitle) {
    // The three TextView parameters are adjacent, so swapping them still compiles but points the
    // fields at the wrong views.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.llBody = llBody;
    this.recyclerView = recyclerView;
    this.tvDesc = tvDesc;
    this.tvSayHi = tvSayHi;
    this.tvTitle = tvTitle;
  }
}
