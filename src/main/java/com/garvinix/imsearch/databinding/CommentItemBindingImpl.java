/*
 * Binds a comment-row layout. A static table gives each view id a fixed slot, and the constructor
 * uses mapBindings to fill those slots with the views. It then passes them to the superclass in
 * its parameter order and marks the binding dirty. The layout declares no variables and no
 * observed fields, so the only state is the dirty flag, which executeBindings clears without
 * touching any view.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import com.garvinix.imsearch.R;

public class CommentItemBindingImpl extends CommendLayoutFirstBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root view, so the eleven ids take slots 1 through 11. Each
        // number here must match the index cast for that view in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.first_imgAvatar, 1);
        sViewsWithIds.put(R.id.first_tvCommentNickname, 2);
        sViewsWithIds.put(R.id.first_ivLabelAuthor, 3);
        sViewsWithIds.put(R.id.first_ivLabelMy, 4);
        sViewsWithIds.put(R.id.first_tvCommentContent, 5);
        sViewsWithIds.put(R.id.iv_comment, 6);
        sViewsWithIds.put(R.id.first_tvTime, 7);
        sViewsWithIds.put(R.id.first_tvReply, 8);
        sViewsWithIds.put(R.id.first_rlLike, 9);
        sViewsWithIds.put(R.id.first_imageLike, 10);
        sViewsWithIds.put(R.id.first_tvCommentLike, 11);
    }

    public CommentItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The array size 12 is the 11 id slots plus the root slot. sIncludes is null because no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CommentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot its id was given above; for example, bindings[10] is
        // first_imageLike. A mismatched index would hand over the wrong view or throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.garvinix.imsearch.widget.ExpandTextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            );
        // The root comes from slot 0. Its tag is cleared first, and then setRootTag ties this
        // binding to the root.
        this.rootLayout.setTag(null);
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
