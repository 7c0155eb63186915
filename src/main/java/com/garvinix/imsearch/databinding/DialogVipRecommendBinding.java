package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.ui.dialog.VipRecommendDialog;

/**
 * Abstract binding for the VIP recommend dialog. It holds the close icon, the title, the submit
 * text and a bindable event handler.
 */
public abstract class DialogVipRecommendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubmit;

  @Bindable
  protected VipRecommendDialog.EventHandler mHandler;

  protected DialogVipRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, TextView tvTitle, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Accepts null, so the implementation must handle the case where no handler is set.
   */
  public abstract void setHandler(@Nullable VipRecommendDialog.EventHandler handler);
}
