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
 * Abstract binding for one banner page of the VIP recommend dialog. It holds the banner image, the
 * title, the submit text and a bindable event handler.
 */
public abstract class ItemRechargeBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubmit;

  @Bindable
  protected VipRecommendDialog.BannerEntity mHandler;

  protected ItemRechargeBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerImage, TextView tvTitle, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
    this.tvTitle = tvTitle;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Accepts null, so the implementation must handle the case where no handler is set.
   */
  public abstract void setHandler(@Nullable VipRecommendDialog.BannerEntity handler);

  @Nullable
  public VipRecommendDialog.BannerEntity getHandler() {
    return mHandler;
  }
}
