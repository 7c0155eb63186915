/*
 * Binds a VIP recharge card to a RechargeEntity by rendering the recharge's number and price as
 * decimal strings into two text views. Setting the recharge or calling invalidateAll sets a dirty
 * bit and requests a rebind. executeBindings copies and clears the flags under the lock, then
 * rewrites both texts when either bit is present. The other views are only looked up by id and
 * handed to the base class.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;
import com.garvinix.imsearch.entity.RechargeEntity;

public class ItemRechargeVipBinding extends RechargeBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 are found by id and slots 1 and 2, the two bound text views, by tag. The
        // root FrameLayout in slot 0 makes the count 6.
        sViewsWithIds.put(R.id.card, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.origin_price, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemRechargeVipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemRechargeVipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order and match each slot's view
        // type in the layout; a mismatch fails with a ClassCastException at construction.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.garvinix.imsearch.ui.view.OriginPriceTextView) bindings[5]
            , (com.garvinix.imsearch.ui.view.PriceTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.numberText.setTag(null);
        this.price.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask used by executeBindings, so a full invalidation
                // rewrites both texts even when no recharge has been set.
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
            setRecharge((RechargeEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecharge(@Nullable RechargeEntity Recharge) {
        this.mRecharge = Recharge;
        synchronized(this) {
            // Bit 0x1 also falls within the 0x3 mask, so either cause leads to the same full
            // rewrite.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.garvinix.imsearch.BR.recharge);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A setRecharge call that arrives after this copy sets a fresh bit and requests
            // another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RechargeEntity recharge = mRecharge;
        java.lang.String rechargeNumber = null;
        java.lang.String rechargePrice = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null recharge shows "0" and "0" (PriceTextView adds the ¥ sign).
                int number = 0;
                int price = 0;
                if (recharge != null) {
                    // read recharge.number
                    number = recharge.getNumber();
                    // read recharge.price
                    price = recharge.getPrice();
                }
                // For example, a recharge with number 60 and price 30 yields the strings "60" and
                // "30".
                rechargeNumber = java.lang.String.valueOf(number);
                rechargePrice = java.lang.String.valueOf(price);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberText, rechargeNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, rechargePrice);
        }
    }
}
