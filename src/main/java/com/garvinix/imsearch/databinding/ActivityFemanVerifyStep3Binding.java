/*
 * Binds the third verification step: the constructor maps the root NestedScrollView, a check box
 * and fourteen views found by id, and passes those fifteen views to CheckableItemBinding. Its one
 * variable, selected, reaches setVariable as BR.selected and is stored by setSelected, which
 * raises dirty flag 0x1 and asks for a rebind. executeBindings then reads and clears the flags
 * and, when the selected flag or the whole-layout flag 0x2 is set, checks the box to match.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.BR;
import com.garvinix.imsearch.R;

public class ActivityFemanVerifyStep3Binding extends CheckableItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 15 come from ids; slot 1 has no id entry, and the constructor reads the check
        // box from it.
        sViewsWithIds.put(R.id.tvStep1, 2);
        sViewsWithIds.put(R.id.ivStep1, 3);
        sViewsWithIds.put(R.id.tvStep2, 4);
        sViewsWithIds.put(R.id.ivStep2, 5);
        sViewsWithIds.put(R.id.tvStep3, 6);
        sViewsWithIds.put(R.id.ivStep3, 7);
        sViewsWithIds.put(R.id.tvStep4, 8);
        sViewsWithIds.put(R.id.tv_figure, 9);
        sViewsWithIds.put(R.id.tv_feeling_state, 10);
        sViewsWithIds.put(R.id.tv_have_children, 11);
        sViewsWithIds.put(R.id.tv_education, 12);
        sViewsWithIds.put(R.id.tv_income, 13);
        sViewsWithIds.put(R.id.tv_smoker, 14);
        sViewsWithIds.put(R.id.tv_tippler, 15);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityFemanVerifyStep3Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityFemanVerifyStep3Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the super constructor's order, so the step labels from the even slots 2
        // to 8 come after the profile text views, and slot 15 is last.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.garvinix.imsearch.ui.view.SquareTextView) bindings[2]
            , (com.garvinix.imsearch.ui.view.SquareTextView) bindings[4]
            , (com.garvinix.imsearch.ui.view.SquareTextView) bindings[6]
            , (com.garvinix.imsearch.ui.view.SquareTextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            );
        // checkBox is the super's field, filled from slot 1; its tag is cleared like the root's.
        this.checkBox.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 stands for the whole layout; set alone it still passes the 0x3 mask
                // below, so the first pass applies selected even if setSelected was never called.
                mDirtyFlags = 0x2L;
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
        // Only BR.selected, id 16, is accepted; any other id returns false and the object is
        // ignored, while a non-Boolean value for this id fails the cast.
        if (BR.selected == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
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
        java.lang.Boolean selected = this.selected;
        boolean androidxDatabindingViewDataBindingSafeUnboxSelected = false;

        // Mask 0x3 covers both flags. Example: setSelected(null) raises 0x1, safeUnbox turns null
        // into false and the box is unchecked; setSelected(true) checks it.
        if ((dirtyFlags & 0x3L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(selected)
                androidxDatabindingViewDataBindingSafeUnboxSelected = androidx.databinding.ViewDataBinding.safeUnbox(selected);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, androidxDatabindingViewDataBindingSafeUnboxSelected);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selected
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
