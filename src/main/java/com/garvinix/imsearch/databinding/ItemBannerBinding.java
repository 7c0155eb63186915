/*
 * Holds one banner item's image view and the banner it shows. A concrete subclass implements
 * setBanner, and getBanner returns the last banner stored, which is null until then.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageView;

import com.garvinix.imsearch.entity.BannerEntity;

public abstract class ItemBannerBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Protected so the subclass's setBanner can store into it.
     */
    protected BannerEntity mBanner;
    public final ImageView bannerImage;

    protected ItemBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView bannerImage
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.bannerImage = bannerImage;
    }

    public abstract void setBanner(@androidx.annotation.Nullable BannerEntity banner);

    @androidx.annotation.Nullable
    public BannerEntity getBanner() {
        return mBanner;
    }

}
