/*
 * Binds a layout that has no variables and no expressions. The constructor maps the view tree into
 * a seven-slot array, hands slots 1 to 6 to the superclass, tags the root and schedules one pass.
 * executeBindings only clears mDirtyFlags, so hasPendingBindings returns false after a pass until
 * invalidateAll marks the layout dirty again. The flags are read and written under the object's
 * lock.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvinix.imsearch.R;

public class MessageItemBindingImpl extends ItemMessageGiftBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.time, 1);
        sViewsWithIds.put(R.id.left_icon, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.ivSendError, 4);
        sViewsWithIds.put(R.id.iv_gift_icon_msg, 5);
        sViewsWithIds.put(R.id.label, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    public MessageItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MessageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's binding tag once mapBindings has read it.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing: the value is dropped and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
