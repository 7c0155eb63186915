/*
 * Abstract binding for a login form. It holds the phone and code inputs, the get-code and login
 * buttons, a checkbox, a back image and the input container as public final fields, set once in
 * the protected constructor.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class LoginBinding extends androidx.databinding.ViewDataBinding {
    public final Button btnGetCode;
    public final Button btnLogin;
    public final CheckBox checkbox;
    public final EditText etCode;
    public final ImageView ibBack;
    public final LinearLayout inputLayout;
    public final EditText phoneNum;

    /**
     * btnGetCode and btnLogin, and likewise etCode and phoneNum, are same-typed pairs, so swapped
     * arguments would still compile. Pass them in the declared order.
     */
    protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnGetCode, Button btnLogin, CheckBox checkbox, EditText etCode, ImageView ibBack, LinearLayout inputLayout, EditText phoneNum
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.btnGetCode = btnGetCode;
        this.btnLogin = btnLogin;
        this.checkbox = checkbox;
        this.etCode = etCode;
        this.ibBack = ibBack;
        this.inputLayout = inputLayout;
        this.phoneNum = phoneNum;
    }
}
