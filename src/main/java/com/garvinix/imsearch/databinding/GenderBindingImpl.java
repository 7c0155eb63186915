/*
 * Binds a nullable Integer gender to a CheckBox. setGender stores the value, sets dirty bit 0x1
 * and requests a rebind, and executeBindings then enables and checks the box exactly when gender
 * is nonzero. The radio views are located by id but receive no bound values. The setter,
 * invalidateAll and the bind pass share the dirty bits and touch them only under the binding's
 * lock.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvinix.imsearch.R;

public class GenderBindingImpl extends GenderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // radioGroup, female and male have no binding tags, so they are placed by id into slots 2,
        // 3 and 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.radioGroup, 2);
        sViewsWithIds.put(R.id.female, 3);
        sViewsWithIds.put(R.id.male, 4);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * All bits are set at start, so hasPendingBindings is true until the first bind.
     */
    private long mDirtyFlags = -1L;

    public GenderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, the CheckBox at 1 and the three id-mapped views.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private GenderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[1]
                , (android.widget.RadioButton) bindings[3]
                , (android.widget.RadioButton) bindings[4]
                , (android.widget.RadioGroup) bindings[2]
        );
        this.checkBox.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
            // Bit 0x2 alone is enough because the bind pass tests the 0x3 mask.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setGender(@Nullable java.lang.Integer Gender) {
        this.mGender = Gender;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only gender is accepted; other ids return false.
        if (com.garvinix.imsearch.BR.gender == variableId) {
            setGender((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer gender = this.mGender;
        boolean javaLangObjectNullable_javaLangInteger1 = false;

        // Runs for a new gender (0x1) or after invalidateAll (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // read (gender) != (0), null counts as 0
                javaLangObjectNullable_javaLangInteger1 = (androidx.databinding.ViewDataBinding.safeUnbox(gender)) != (0);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // CompoundButtonBindingAdapter.setChecked leaves the box alone when it is already in
            // that state, so rebinding the same gender fires no change listener.
            this.checkBox.setEnabled(javaLangObjectNullable_javaLangInteger1);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, javaLangObjectNullable_javaLangInteger1);
        }
    }

    /* flag mapping
        flag 0 (0x1L): gender
        flag 1 (0x2L): null
    flag mapping end*/
}
