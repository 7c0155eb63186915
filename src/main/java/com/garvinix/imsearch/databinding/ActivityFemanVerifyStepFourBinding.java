/*
 * Binds the fourth verification step: the constructor maps the root NestedScrollView, seven views
 * by id and a check box in slot 8, passing the seven to PerfectFeManStepFourBinding and keeping
 * the check box in its own field. Its one variable, canClick, arrives through setVariable as
 * BR.canClick and is stored by setCanClick, which raises dirty flag 0x1 and asks for a rebind.
 * executeBindings then sets the check box's checked state from canClick.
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

public class ActivityFemanVerifyStepFourBinding extends PerfectFeManStepFourBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 hold views found by id; slot 8, the check box, has no id entry, so nine
        // slots are requested counting the root.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.et_name, 2);
        sViewsWithIds.put(R.id.tv_birthday, 3);
        sViewsWithIds.put(R.id.tv_city_permissions, 4);
        sViewsWithIds.put(R.id.tv_verify_tip, 5);
        sViewsWithIds.put(R.id.btn_verify, 6);
        sViewsWithIds.put(R.id.tv_error, 7);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.CheckBox mboundView8;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityFemanVerifyStepFourBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityFemanVerifyStepFourBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the super constructor's parameter order, so btn_verify from slot 6
        // comes first.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // This check box is private to this class, so canClick reaches it only through
        // executeBindings.
        this.mboundView8 = (android.widget.CheckBox) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.canClick, id 6, is handled; other ids return false, and a non-Boolean value for
        // this id fails the cast.
        if (BR.canClick == variableId) {
            setCanClick((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCanClick(@Nullable java.lang.Boolean CanClick) {
        // Stored in the inherited mCanClick field before the flag is raised, so the next
        // executeBindings pass reads the new value.
        this.mCanClick = CanClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.canClick);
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
            // Clearing under the lock keeps a flag raised after this read for the following pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean canClick = mCanClick;
        boolean androidxDatabindingViewDataBindingSafeUnboxCanClick = false;

        // Mask 0x3 joins the canClick flag with the whole-layout flag 0x2 that invalidateAll sets.
        // Example: a null canClick unboxes to false and leaves the box unchecked; true checks it.
        if ((dirtyFlags & 0x3L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(canClick)
                androidxDatabindingViewDataBindingSafeUnboxCanClick = androidx.databinding.ViewDataBinding.safeUnbox(canClick);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView8, androidxDatabindingViewDataBindingSafeUnboxCanClick);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): canClick
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
