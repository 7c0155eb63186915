/*
 * Builds the reply row binding from an inflated root view. mapBindings fills a seven-slot array
 * using sViewsWithIds. The private constructor hands slots 1 to 6 to the superclass and keeps slot
 * 0 as the root ConstraintLayout. No variables or observables are bound, so mDirtyFlags only
 * signals a pending pass: invalidateAll sets bit 0x1 and schedules a rebind, hasPendingBindings
 * reports any set bit, and executeBindings clears it without updating views.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;

public class CommendLayoutReplyBindingImpl extends CommendLayoutReplyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array, from 1 to 6; slot 0 is the root, so
        // mapBindings below is asked for 7 slots.
        sViewsWithIds.put(R.id.reply_imgAvatar, 1);
        sViewsWithIds.put(R.id.reply_tvNickname, 2);
        sViewsWithIds.put(R.id.reply_tvReplyToNickname, 3);
        sViewsWithIds.put(R.id.reply_tvContent, 4);
        sViewsWithIds.put(R.id.reply_tvTime, 5);
        sViewsWithIds.put(R.id.reply_tvLike, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables

    public CommendLayoutReplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CommendLayoutReplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameters: avatar is 1, content is 4, like
        // is 6, nickname is 2, replied-to nickname is 3 and time is 5.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs last, after the views are set and the field initializer has set all dirty
        // bits; it leaves only bit 0x1 and schedules the first pass.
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
        // Nothing is stored, and true is returned for any id and value.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
