/*
 * Base for auth controllers that holds the activity, its application context and the verify
 * helper. The static get always builds the Umeng implementation. release detaches both listeners
 * and removes the registered view and XML configs from the helper.
 */
package com.garvinix.imsearch.verify;

import android.app.Activity;
import android.content.Context;

import com.umeng.umverify.UMVerifyHelper;

public abstract class BaseAuthController implements AuthController {

    public static AuthController get(Activity activity, UMVerifyHelper verifyHelper){
        return new com.garvinix.imsearch.verify.UmengAuthController(activity, verifyHelper);
    }

    public Activity activity;
    public Context appContext;
    public UMVerifyHelper verifyHelper;

    public BaseAuthController(Activity activity, UMVerifyHelper verifyHelper){
        this.activity = activity;
        // Subclasses use this context for drawables and strings, so lookups do not go through the
        // activity.
        this.appContext = activity.getApplicationContext();
        this.verifyHelper = verifyHelper;
    }

    @Override
    public void release() {
        verifyHelper.setAuthListener(null);
        verifyHelper.setUIClickListener(null);
        verifyHelper.removeAuthRegisterViewConfig();
        verifyHelper.removeAuthRegisterXmlConfig();
    }
}
