/*
 * Declares a binding for a recharge card. The card, its container, a number text and the
 * original-price and price views are fixed at construction, and the bound RechargeEntity sits in
 * mRecharge. Subclasses implement setRecharge. getRecharge reads mRecharge back and returns null
 * until something stores a value there.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.entity.RechargeEntity;
import com.garvinix.imsearch.ui.view.OriginPriceTextView;
import com.garvinix.imsearch.ui.view.PriceTextView;

public abstract class RechargeBinding2 extends ViewDataBinding {
    protected RechargeEntity mRecharge;
    public abstract void setRecharge(@Nullable RechargeEntity Recharge);
    @Nullable
    public RechargeEntity getRecharge() {
        return mRecharge;
    }
    /**
     * Public final view references let callers style the card directly without going through the
     * bound entity.
     */
    public final CardView card;
    public final FrameLayout container;
    public final TextView numberText;
    public final OriginPriceTextView originPrice;
    public final PriceTextView price;

    protected RechargeBinding2(Object bindingComponent/*DataBindingComponent*/, View root, int localFieldCount, CardView card, FrameLayout container, TextView numberText, OriginPriceTextView originPrice, PriceTextView price) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.container = container;
        this.numberText = numberText;
        this.originPrice = originPrice;
        this.price = price;
    }
}
