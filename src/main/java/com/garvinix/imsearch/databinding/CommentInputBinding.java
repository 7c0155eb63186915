/*
 * Binds a comment-input layout that has no data variables. The public constructor has mapBindings
 * fill an array with the root and four id'd views, then passes four of them to
 * RecyclerPanelBinding and marks the binding for one rebind. With nothing to bind, executeBindings
 * only clears the dirty flag, so hasPendingBindings reports true only between invalidateAll and
 * that pass.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;

public class CommentInputBinding extends RecyclerPanelBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Each id gets its own array slot and slot 0 is the root, which is why mapBindings is
		// asked for 5 entries.
		sViewsWithIds.put(R.id.empty_text, 1);
		sViewsWithIds.put(R.id.list_view, 2);
		sViewsWithIds.put(R.id.bottom_layout, 3);
		sViewsWithIds.put(R.id.input_edit, 4);
	}

	// views
	private final android.widget.LinearLayout root;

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

	public CommentInputBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private CommentInputBinding(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// The casts read slots 3, 4, 2 and 1 in the order the superclass parameters expect, so a
		// slot changed in the static block must be changed here too.
		super(bindingComponent, root, 0
				, (android.widget.FrameLayout) bindings[3]
				, (android.widget.TextView) bindings[4]
				, (androidx.recyclerview.widget.RecyclerView) bindings[2]
				, (android.widget.TextView) bindings[1]
		);
		this.root = (android.widget.LinearLayout) bindings[0];
		this.root.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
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
