package com.umeng.umverify.listener;

import android.content.Context;

/**
 * Stand-in for Umeng one-tap login's auth page click listener (com.umeng.umsdk:uverify, not served
 * here): code says what was tapped (700000 back, 700001 switch, 700002 login button, 700003
 * checkbox, 700004 agreement link); jsonString gives details such as {"isChecked":true}.
 */
public interface UMAuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
