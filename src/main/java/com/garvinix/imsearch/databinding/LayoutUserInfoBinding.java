/*
 * Maps the LinearLayout root of layout_user_info and nine child views, and passes the nine
 * children to UserInfoBinding2 in slot order. Construction ends with invalidateAll, which sets
 * dirty bit 0x1 and requests a rebind. executeBindings then only clears the bits, and
 * hasPendingBindings stays true in between.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;

/**
 * Binding of layout_user_info. No code inflates this layout or sets its user, so nothing is bound.
 */
public class LayoutUserInfoBinding extends UserInfoBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids map to slots 1 to 9 because slot 0 is the root, so mapBindings is given a size
        // of 10. A new id needs both a new slot here and a larger size there.
        sViewsWithIds.put(R.id.text_view, 1);
        sViewsWithIds.put(R.id.name_text, 2);
        sViewsWithIds.put(R.id.gender_text, 3);
        sViewsWithIds.put(R.id.age_text, 4);
        sViewsWithIds.put(R.id.city_text, 5);
        sViewsWithIds.put(R.id.height_text, 6);
        sViewsWithIds.put(R.id.job_text, 7);
        sViewsWithIds.put(R.id.btn_collapse, 8);
        sViewsWithIds.put(R.id.sign_text, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * It starts with all bits set (-1) until the constructor's invalidateAll leaves only bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public LayoutUserInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutUserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout. btn_collapse in slot 8 is a
        // ConstraintLayout while the other eight are TextViews, and a mismatch throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock keeps hasPendingBindings consistent with a concurrent
        // invalidateAll, which would set the bit again and request another pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
