/*
 * Shows one RechargeEntity as two strings: its number as plain text in amountText, and its price
 * after a ¥ sign in mPriceText. setRecharge, directly or through setVariable, stores the entity
 * and sets bit 0x1, while invalidateAll sets bit 0x2; either one schedules a rebind.
 * executeBindings then takes and clears the flags under the lock and rewrites both texts whenever
 * a 0x3 bit is set.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RechargeItemBindingImpl extends ItemRechargeDiamondBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, mapBindings finds views only by their binding tags, which fills three
        // slots: the root, the view passed to the superclass, and mPriceText.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mRoot;
    @NonNull
    private final android.widget.TextView mPriceText;

    public RechargeItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RechargeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mPriceText = (android.widget.TextView) bindings[2];
        this.mPriceText.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by the full-rebind
                // bit; both 0x1 and 0x2 still pass the 0x3 test in executeBindings.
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
        if (com.garvinix.imsearch.BR.recharge == variableId) {
            // The cast throws ClassCastException if the value given for BR.recharge is not a
            // RechargeEntity.
            setRecharge((com.garvinix.imsearch.entity.RechargeEntity) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setRecharge(@Nullable com.garvinix.imsearch.entity.RechargeEntity Recharge) {
        this.mRecharge = Recharge;
        synchronized(this) {
            // ORs in 0x1 so that a pending full-rebind bit 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.recharge are told before the rebind is scheduled.
        notifyPropertyChanged(com.garvinix.imsearch.BR.recharge);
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
            // Copies and clears the flags in one locked step, so a setRecharge that arrives during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String recharge256 = null;
        java.lang.String RechargePrice = null;
        int RechargeNumber = 0;
        // Reads mRecharge once, so both texts come from the same entity even if it is replaced
        // during the pass.
        com.garvinix.imsearch.entity.RechargeEntity recharge1 = mRecharge;
        int recharge256Price = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entity both ints stay 0, giving "0" and "¥0"; with number 60 and
                // price 6, the texts become "60" and "¥6".
                if (recharge1 != null) {
                    // read recharge.number
                    RechargeNumber = recharge1.getNumber();
                    // read recharge.price
                    recharge256Price = recharge1.getPrice();
                }


                // read java.lang.String.valueOf(recharge.number)
                recharge256 = java.lang.String.valueOf(RechargeNumber);
                // read ("¥")+(java.lang.String.valueOf(recharge.price))
                RechargePrice = ("¥")+(java.lang.String.valueOf(recharge256Price));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mPriceText, RechargePrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, recharge256);
        }
    }
    // dirty flag: 0x1 recharge changed, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
