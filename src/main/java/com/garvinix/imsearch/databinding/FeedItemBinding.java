/*
 * Binds a feed row layout with no data variables onto ControllerBinding. mapBindings fills a
 * 15-slot array with the root at slot 0 and the fourteen id'd views at the slots set in the static
 * block. The private constructor hands those views to the superclass by position. executeBindings
 * only clears the dirty flag that invalidateAll sets, so a rebind leaves the views unchanged.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;

public class FeedItemBinding extends ControllerBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Slot numbers here must agree with the size 15 passed to mapBindings and with the indexes
		// read in the constructor; a new id needs a new slot and a larger size.
		sViewsWithIds.put(R.id.subtitle_text, 1);
		sViewsWithIds.put(R.id.title_text, 2);
		sViewsWithIds.put(R.id.hint_text, 3);
		sViewsWithIds.put(R.id.extra_image, 4);
		sViewsWithIds.put(R.id.ivHead, 5);
		sViewsWithIds.put(R.id.rlLike, 6);
		sViewsWithIds.put(R.id.icon_font_text, 7);
		sViewsWithIds.put(R.id.animationView, 8);
		sViewsWithIds.put(R.id.price_text, 9);
		sViewsWithIds.put(R.id.ll_comment_user, 10);
		sViewsWithIds.put(R.id.arrow_image, 11);
		sViewsWithIds.put(R.id.count_text, 12);
		sViewsWithIds.put(R.id.ll_chat_user, 13);
		sViewsWithIds.put(R.id.ivFocus, 14);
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

	public FeedItemBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
	}

	private FeedItemBinding(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// Arguments follow the superclass parameter order, not slot order; for example, the
		// animation view from slot 8 comes first and the title text from slot 2 comes last.
		super(bindingComponent, root, 0
				, (com.airbnb.lottie.LottieAnimationView) bindings[8]
				, (android.widget.ImageView) bindings[11]
				, (android.widget.ImageView) bindings[5]
				, (android.widget.ImageView) bindings[4]
				, (com.garvinix.imsearch.widget.IconFontTextView) bindings[7]
				, (android.widget.ImageView) bindings[14]
				, (android.widget.LinearLayout) bindings[13]
				, (android.widget.LinearLayout) bindings[10]
				, (android.widget.RelativeLayout) bindings[6]
				, (android.widget.TextView) bindings[12]
				, (android.widget.TextView) bindings[3]
				, (android.widget.TextView) bindings[9]
				, (android.widget.TextView) bindings[1]
				, (android.widget.TextView) bindings[2]
		);
		this.root = (android.widget.RelativeLayout) bindings[0];
		// The root's tag is cleared first, then setRootTag makes the root point back to this
		// binding.
		this.root.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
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
