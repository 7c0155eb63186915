/*
 * Base for a moment list screen that exposes a refresh layout, back and action buttons, an input
 * TextView, a bottom FrameLayout and the content RecyclerView. The fields are set once in the
 * constructor, after the base ViewDataBinding is initialised, and stay final for the life of the
 * binding. There are no bindable variables.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public abstract class MomentListBinding extends ViewDataBinding {
  @NonNull
  public final BGARefreshLayout refreshLayout;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnAction;

  @NonNull
  public final TextView inputEdit;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final RecyclerView contentList;

  /**
   * The LinearLayout passed as layout is the root; no field keeps it.
   */
  protected MomentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BGARefreshLayout refreshLayout, FrameLayout bottomLayout, ImageButton btnAction,
      ImageButton btnBack, TextView inputEdit, LinearLayout layout, RecyclerView contentList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.btnBack = btnBack;
    this.btnAction = btnAction;
    this.inputEdit = inputEdit;
    this.bottomLayout = bottomLayout;
    this.contentList = contentList;
  }
}
