/*
 * Binds a three-view layout (a close button, a next text and a go-young text) onto IconTextBinding
 * with no data variables. The constructor maps a four-slot array and passes slots 3, 2 and 1 to
 * the superclass. It then schedules one rebind, which executeBindings answers by only clearing the
 * dirty flag.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;

public class GoYoungBinding extends IconTextBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tv_go_young, 1);
		sViewsWithIds.put(R.id.onNext, 2);
		sViewsWithIds.put(R.id.btn_close, 3);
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

	public GoYoungBinding(DataBindingComponent bindingComponent, View root) {
		// The 4 covers the root at slot 0 plus the three ids mapped in the static block.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private GoYoungBinding(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		super(bindingComponent, root, 0
				, (android.widget.ImageButton) bindings[3]
				, (android.widget.TextView) bindings[2]
				, (android.widget.TextView) bindings[1]
		);
		this.root = (android.widget.LinearLayout) bindings[0];
		this.root.setTag(null);
		setRootTag(root);
		// Sets the dirty flag and requests a rebind, so hasPendingBindings returns true until the
		// next binding pass.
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
