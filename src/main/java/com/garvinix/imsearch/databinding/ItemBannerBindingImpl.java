/*
 * Binds one BannerEntity to the banner ImageView of a banner row. setVariable routes the banner
 * variable id to setBanner, which stores the entity, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then reads the image string from the banner and hands it to
 * ImageLoader.loadImage. invalidateAll uses bit 0x2, and executeBindings acts when either bit is
 * set.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.entity.BannerEntity;

public class ItemBannerBindingImpl extends ItemBannerBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		// No view is looked up by id; the banner image reaches slot 1 through its binding tag,
		// which the constructor then clears.
		sViewsWithIds = null;
	}

	// views
	private final android.widget.RelativeLayout root;

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	public ItemBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private ItemBannerBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		super(bindingComponent, root, 0
				, (android.widget.ImageView) bindings[1]
		);
		this.bannerImage.setTag(null);
		this.root = (android.widget.RelativeLayout) bindings[0];
		this.root.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		default:
			return false;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (com.garvinix.imsearch.BR.banner == variableId) {
			setBanner((BannerEntity) variable);
		}
		else {
			// Any other variable id is rejected with false, so the caller knows it was not set.
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setBanner(BannerEntity value) {
		this.mBanner = value;
		synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
		notifyPropertyChanged(5);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// The flags are copied and cleared under the lock, so a setBanner arriving during this
			// pass sets a fresh bit for the next pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.garvinix.imsearch.entity.BannerEntity banner = this.mBanner;
		java.lang.String bannerImgGetImg = null;

		// A null banner leaves the url null; the null url is still passed to loadImage together
		// with the def_avatar_round_8 drawable.
		if ((dirtyFlags & 0x3L) != 0) {
			if (banner != null) {
				// read banner.img
				bannerImgGetImg = banner.getImg();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			com.garvinix.imsearch.binding.ImageLoader.loadImage(this.bannerImage, bannerImgGetImg, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.bannerImage.getContext(), com.garvinix.imsearch.R.drawable.def_avatar_round_8), null, 15.0f, null);
		}
	}

	// dirty flag: 0x1L marks a new banner, 0x2L a full rebind
	private long mDirtyFlags = 0xffffffffffffffffL;
}
