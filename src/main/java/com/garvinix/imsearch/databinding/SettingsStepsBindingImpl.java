/*
 * Binds a nullable Boolean agreed to the CheckBox of a settings steps screen built on
 * CheckBoxBinding. setAgreed stores the value, sets bit 0x1 and requests a rebind. executeBindings
 * then unboxes it, reading null as false, and sets the box's checked state. The other views are
 * located by id and passed to the base class but receive no bound values. The setter,
 * invalidateAll and the bind pass share the dirty bits under the binding's lock.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvinix.imsearch.R;

public class SettingsStepsBindingImpl extends CheckBoxBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ten views have ids only and fill slots 2 to 11. Slot 0 (the root NestedScrollView) and
        // slot 1 (the CheckBox) come from layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvStep1, 2);
        sViewsWithIds.put(R.id.ivStep1, 3);
        sViewsWithIds.put(R.id.tvStep2, 4);
        sViewsWithIds.put(R.id.ivStep2, 5);
        sViewsWithIds.put(R.id.tvStep3, 6);
        sViewsWithIds.put(R.id.ivStep3, 7);
        sViewsWithIds.put(R.id.tvStep4, 8);
        sViewsWithIds.put(R.id.edit_text, 9);
        sViewsWithIds.put(R.id.icon, 10);
        sViewsWithIds.put(R.id.hint_text, 11);
    }

    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * All bits are set, so the first bind always runs.
     */
    private long mDirtyFlags = -1L;

    public SettingsStepsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, 0 to 11.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SettingsStepsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow CheckBoxBinding's parameter order: slot 9 goes to editText, 10 to icon and
        // 11 to hintText.
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[1]
                , (android.widget.EditText) bindings[9]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[10]
                , (com.garvinix.imsearch.ui.view.SquareTextView) bindings[2]
                , (com.garvinix.imsearch.ui.view.SquareTextView) bindings[4]
                , (com.garvinix.imsearch.ui.view.SquareTextView) bindings[6]
                , (com.garvinix.imsearch.ui.view.SquareTextView) bindings[8]
                , (android.widget.TextView) bindings[11]
        );
        this.checkBox.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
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
            // Bit 0x2 passes the 0x3 mask in executeBindings without a new value being set.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only agreed is accepted. A value of the wrong type fails the Boolean cast with
        // ClassCastException.
        if (com.garvinix.imsearch.BR.agreed == variableId) {
            setAgreed((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAgreed(@Nullable java.lang.Boolean Agreed) {
        this.mAgreed = Agreed;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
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
        boolean agreedValue = false;
        java.lang.Boolean agreed = this.mAgreed;

        // Example: agreed null or FALSE gives false and leaves the box unchecked; TRUE checks it.
        if ((dirtyFlags & 0x3L) != 0) {


            // unboxed agreed, false when null
            agreedValue = androidx.databinding.ViewDataBinding.safeUnbox(agreed);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setChecked leaves the box alone when it is already in that state, so rebinding the
            // same value fires no change listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, agreedValue);
        }
    }

    /* flag mapping
        flag 0 (0x1L): agreed
        flag 1 (0x2L): null
    flag mapping end*/
}
