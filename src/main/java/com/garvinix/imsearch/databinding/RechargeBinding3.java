/*
 * Abstract binding for a recharge screen. It keeps the privilege and recharge lists, the two
 * payment radio buttons, the register button, the scroll-view root and the privacy text as public
 * final fields, assigned in the protected constructor from views that a subclass passes in a fixed
 * order.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RechargeBinding3 extends androidx.databinding.ViewDataBinding {
    public final RecyclerView privilegeList;
    public final RadioButton rbAlipay;
    public final RadioButton rbWepay;
    public final RecyclerView rechargeList;
    public final Button registerVip;
    public final NestedScrollView rootScrollView;
    public final TextView tvVipPrivacy;

    /**
     * rbAlipay and rbWepay share a type, as do the two RecyclerViews and the two TextViews, so a
     * swap still compiles. Keep the declared order.
     */
    protected RechargeBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView privilegeList, RadioButton rbAlipay, RadioButton rbWepay, RecyclerView rechargeList, Button registerVip, NestedScrollView rootScrollView, ImageView topImage
        , TextView tvTimeDiscount, TextView tvVipPrivacy
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.privilegeList = privilegeList;
        this.rbAlipay = rbAlipay;
        this.rbWepay = rbWepay;
        this.rechargeList = rechargeList;
        this.registerVip = registerVip;
        this.rootScrollView = rootScrollView;
        this.tvVipPrivacy = tvVipPrivacy;
    }
}
