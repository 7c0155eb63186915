/*
 * Binds an image and a text button inside a FrameLayout onto ImageTextBinding, with no data
 * variables. The root takes slot 0 of a three-slot array, and the image and text take slots 1 and
 * 2 as listed in the static block. executeBindings has nothing to apply and only resets the dirty
 * flag that invalidateAll sets.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;

public class ImageTextButtonBinding extends ImageTextBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.image, 1);
		sViewsWithIds.put(R.id.tv_btn, 2);
	}

	// views
	private final android.widget.FrameLayout root;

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
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}

	public ImageTextButtonBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private ImageTextButtonBinding(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// The image from slot 1 and the text from slot 2 are passed in the order the superclass
		// constructor declares.
		super(bindingComponent, root, 0
				, (android.widget.ImageView) bindings[1]
				, (android.widget.TextView) bindings[2]
		);
		this.root = (android.widget.FrameLayout) bindings[0];
		this.root.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		default:
			return false;
		}
	}

	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
}
