/*
 * Shows a RechargeEntity's number and price in two unnamed text views. setRecharge, or setVariable
 * with the recharge id, stores the entity, raises bit 0x1 and requests a rebind. executeBindings
 * later snapshots the flags, formats both strings and writes them through TextViewBindingAdapter.
 * invalidateAll raises bit 0x2 instead, and both bits fall under the same 0x3 mask, so any pending
 * change rewrites both texts.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogItemRechargeDiamondBindingImpl extends DialogItemRechargeDiamondBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables

    public DialogItemRechargeDiamondBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are requested: the root in 0 and the two bound text views in 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogItemRechargeDiamondBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) marks a full rebind and is kept apart from the recharge bit. The 0x3
                // test in executeBindings covers both.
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
        // Only the recharge id is accepted and any other id returns false. A value that is not a
        // RechargeEntity throws ClassCastException at the cast.
        if (com.garvinix.imsearch.BR.recharge == variableId) {
            setRecharge((com.garvinix.imsearch.entity.RechargeEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecharge(@Nullable com.garvinix.imsearch.entity.RechargeEntity Recharge) {
        // The field is written before the flag is raised, so the pass scheduled below reads the
        // new entity.
        this.mRecharge = Recharge;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so both texts in one pass come from the same
        // entity.
        com.garvinix.imsearch.entity.RechargeEntity recharge = mRecharge;
        java.lang.String rechargeNumberText = null;
        java.lang.String rechargePriceText = null;
        int rechargeNumber = 0;
        int rechargePrice = 0;

        // Example: number 60 and price 6 give "60" followed by the fixed suffix, and the fixed
        // prefix followed by "6".
        if ((dirtyFlags & 0x3L) != 0) {
                // A null entity leaves both ints at 0, so the texts are still set: the number text
                // becomes "0" plus the suffix, and the price text becomes the prefix plus "0".
                if (recharge != null) {
                    // read recharge.number
                    rechargeNumber = recharge.getNumber();
                    // read recharge.price
                    rechargePrice = recharge.getPrice();
                }
                // read String.valueOf(recharge.number) + "钻石"
                rechargeNumberText = (java.lang.String.valueOf(rechargeNumber)) + ("\u94bb\u77f3");
                // read "¥" + String.valueOf(recharge.price)
                rechargePriceText = ("\u00a5") + (java.lang.String.valueOf(rechargePrice));
        }
        // Both views are written on every pass that had either bit set.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, rechargeNumberText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, rechargePriceText);
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recharge
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
