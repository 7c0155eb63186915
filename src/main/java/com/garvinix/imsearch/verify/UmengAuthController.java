/*
 * Prepares the Umeng one-tap login page on the verify helper. First it clears any custom configs
 * already registered. Next it registers a full-screen XML layout whose switch button opens
 * UVerifyLoginActivity. Last it sets the UI config, which covers the background, the hidden
 * chrome, the privacy links, the consent dialog, the web page colours and the orientation. show
 * only configures the helper; it does not start authorization itself.
 */
package com.garvinix.imsearch.verify;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;
import com.garvinix.imsearch.R;
import com.garvinix.imsearch.policy.PolicyUrls;
import com.garvinix.imsearch.ui.UVerifyLoginActivity;

public class UmengAuthController extends BaseAuthController {

    public UmengAuthController(Activity activity, UMVerifyHelper verifyHelper) {
        super(activity, verifyHelper);
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void show() {
        // Clearing both kinds of config first means each call starts with no custom layout or view
        // registered.
        verifyHelper.removeAuthRegisterXmlConfig();
        verifyHelper.removeAuthRegisterViewConfig();

        // Android 8.0 (API 26) 上不使用竖屏方向
        int orientation = Build.VERSION.SDK_INT == 26 ?
                ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        verifyHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_full_port,
                        new UMAbstractPnsViewDelegate() {
                            @Override
                            public void onViewCreated(View view) {
                                // The click handler opens the other login screen with the umVerify
                                // extra set to false. Nothing here closes the current page.
                                findViewById(R.id.btn_switch)
                                        .setOnClickListener((clickView) ->{
                                            Intent intent = new Intent(activity, UVerifyLoginActivity.class);
                                            intent.putExtra("umVerify", false);
                                            activity.startActivity(intent);
                                        });
                            }
                        })
                .build());

        verifyHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                .setPageBackgroundDrawable(appContext.getDrawable(R.mipmap.bg_login))
                .setNavHidden(true)
                .setLogoHidden(true)
                .setPrivacyAlertAlignment(0)
                .setSloganHidden(true)
                .setAppPrivacyOne("《"+ appContext.getString(R.string.app_name) +"隐私协议》", PolicyUrls.INSTANCE.getPrivacyPolicyUrl())
                .setAppPrivacyTwo("《用户协议》", PolicyUrls.INSTANCE.getUserAgreementUrl())
                .setAppPrivacyColor(0xffffffff, 0xffffb467)
                .setPrivacyState(false)
                .setCheckboxHidden(false)
                .setPrivacyEnd("并同意授权")
                .setPrivacyAlertIsNeedShow(true)
                .setPrivacyAlertIsNeedAutoLogin(true)
                .setPrivacyAlertHeight(220)
                .setLogBtnToastHidden(true)
                .setPrivacyAlertBackgroundColor(Color.WHITE)
                .setPrivacyAlertCornerRadiusArray(new int[]{13,13,13,13})
                .setPrivacyAlertCloseBtnShow(true)
                .setPrivacyAlertWidth(350)
                .setPrivacyAlertBtnTextColor(Color.WHITE)
                .setPrivacyAlertContentBaseColor(Color.BLACK)
                .setPrivacyAlertTitleTextSize(22)
                .setPrivacyAlertContentHorizontalMargin(25)
                .setPrivacyAlertBtnBackgroundImgDrawable(appContext.getDrawable(R.drawable.bg_border_corners_8))
                .setPrivacyAlertBtnWidth(300)

                .setStatusBarColor(Color.TRANSPARENT)
                .setLightColor(false)
                .setNumberColor(Color.WHITE)
                .setLogBtnTextColor(Color.BLACK)
                .setLogBtnBackgroundDrawable(appContext.getDrawable(R.drawable.bg_btn_primary))
                .setNavColor(Color.parseColor("#100f0e"))
                .setSwitchAccHidden(true)

                //WebView顶部标题栏（导航栏）参数
                .setWebViewStatusBarColor(Color.parseColor("#292831"))
                .setWebNavColor(Color.parseColor("#292831"))
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setScreenOrientation(orientation)

                .create());
    }
}
