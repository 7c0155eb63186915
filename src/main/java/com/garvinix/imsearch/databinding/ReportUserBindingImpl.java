/*
 * Binds the report-user layout. mapBindings fills eight id slots plus a LinearLayout root, kept
 * privately as mboundView0. The views are passed to ReportUserBinding in its parameter order. With
 * no variables or observed fields, the dirty flag is the only state: the constructor sets it and
 * executeBindings clears it.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import com.garvinix.imsearch.R;

public class ReportUserBindingImpl extends ReportUserBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The ids take slots 1 to 8, and slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_report_user, 1);
        sViewsWithIds.put(R.id.cb_fraud, 2);
        sViewsWithIds.put(R.id.cb_violation, 3);
        sViewsWithIds.put(R.id.cb_bad, 4);
        sViewsWithIds.put(R.id.edittext, 5);
        sViewsWithIds.put(R.id.image_list, 6);
        sViewsWithIds.put(R.id.onNext, 7);
        sViewsWithIds.put(R.id.tvContactService, 8);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ReportUserBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // A size of 9 is the root plus eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ReportUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // cb_bad sits in slot 4 but is passed first, because the casts follow the order cbBad,
        // cbFraud, cbViolation, then the rest. The slot index, not the argument position, must
        // match each id.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RadioGroup) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // The root is stored here because the superclass keeps no field for it. Its tag is cleared
        // before setRootTag attaches this binding.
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
            // Any set bit counts as pending, so the value is true from construction until
            // executeBindings writes 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
