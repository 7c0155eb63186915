/*
 * Keeps the auth page settings as public fields with the defaults shown, each set through a
 * chained Builder setter. create hands back the builder's own instance rather than a copy, so
 * setters called on the same builder after create still change the config already returned.
 */
package com.umeng.umverify.view;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for Umeng one-tap login's auth page settings (com.umeng.umsdk:uverify, not served
 * here): what the page looks like and how its agreement check behaves. The stand-in's page uses the
 * background, number and login button colours, the agreement texts and links, the checkbox and
 * its initial state, the privacy alert (shown on login with the box unticked, and whether agreeing
 * there logs in at once), the toast and the switch link; the other values are kept, not drawn.
 */
public class UMAuthUIConfig {
    public Drawable pageBackgroundDrawable;
    public boolean navHidden;
    public boolean logoHidden;
    public int privacyAlertAlignment;
    public boolean sloganHidden;
    public boolean privacyState;
    public boolean checkboxHidden;
    public String privacyEnd = "";
    public boolean privacyAlertIsNeedShow = false;
    public boolean privacyAlertIsNeedAutoLogin;
    public int privacyAlertHeight;
    public boolean logBtnToastHidden;
    public int privacyAlertBackgroundColor = 0xFFFFFFFF;
    public int[] privacyAlertCornerRadiusArray;
    public boolean privacyAlertCloseBtnShow;
    public int privacyAlertWidth;
    public int privacyAlertBtnTextColor = 0xFFFFFFFF;
    public int privacyAlertContentBaseColor = 0xFF000000;
    public int privacyAlertTitleTextSize = 18;
    public int privacyAlertContentHorizontalMargin;
    public Drawable privacyAlertBtnBackgroundImgDrawable;
    public int privacyAlertBtnWidth;
    public int statusBarColor;
    public boolean lightColor;
    public int numberColor = 0xFF000000;
    public int logBtnTextColor = 0xFFFFFFFF;
    public Drawable logBtnBackgroundDrawable;
    public int navColor;
    public boolean switchAccHidden;
    public int webViewStatusBarColor;
    public int webNavColor;
    public String vendorPrivacyPrefix = "《";
    public String vendorPrivacySuffix = "》";
    public int screenOrientation = -1;
    public String appPrivacyOneName;
    public String appPrivacyOneUrl;
    public String appPrivacyTwoName;
    public String appPrivacyTwoUrl;
    public int appPrivacyColorBase = 0xFF999999;
    public int appPrivacyColorLink = 0xFF1A73E8;

    public static class Builder {
        private final UMAuthUIConfig config = new UMAuthUIConfig();

        public Builder setPageBackgroundDrawable(Drawable value) {
            config.pageBackgroundDrawable = value;
            return this;
        }

        public Builder setNavHidden(boolean value) {
            config.navHidden = value;
            return this;
        }

        public Builder setLogoHidden(boolean value) {
            config.logoHidden = value;
            return this;
        }

        public Builder setPrivacyAlertAlignment(int value) {
            config.privacyAlertAlignment = value;
            return this;
        }

        public Builder setSloganHidden(boolean value) {
            config.sloganHidden = value;
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            config.privacyState = value;
            return this;
        }

        public Builder setCheckboxHidden(boolean value) {
            config.checkboxHidden = value;
            return this;
        }

        public Builder setPrivacyEnd(String value) {
            config.privacyEnd = value;
            return this;
        }

        public Builder setPrivacyAlertIsNeedShow(boolean value) {
            config.privacyAlertIsNeedShow = value;
            return this;
        }

        public Builder setPrivacyAlertIsNeedAutoLogin(boolean value) {
            config.privacyAlertIsNeedAutoLogin = value;
            return this;
        }

        public Builder setPrivacyAlertHeight(int value) {
            config.privacyAlertHeight = value;
            return this;
        }

        public Builder setLogBtnToastHidden(boolean value) {
            config.logBtnToastHidden = value;
            return this;
        }

        public Builder setPrivacyAlertBackgroundColor(int value) {
            config.privacyAlertBackgroundColor = value;
            return this;
        }

        public Builder setPrivacyAlertCornerRadiusArray(int[] value) {
            config.privacyAlertCornerRadiusArray = value;
            return this;
        }

        public Builder setPrivacyAlertCloseBtnShow(boolean value) {
            config.privacyAlertCloseBtnShow = value;
            return this;
        }

        public Builder setPrivacyAlertWidth(int value) {
            config.privacyAlertWidth = value;
            return this;
        }

        public Builder setPrivacyAlertBtnTextColor(int value) {
            config.privacyAlertBtnTextColor = value;
            return this;
        }

        public Builder setPrivacyAlertContentBaseColor(int value) {
            config.privacyAlertContentBaseColor = value;
            return this;
        }

        public Builder setPrivacyAlertTitleTextSize(int value) {
            config.privacyAlertTitleTextSize = value;
            return this;
        }

        public Builder setPrivacyAlertContentHorizontalMargin(int value) {
            config.privacyAlertContentHorizontalMargin = value;
            return this;
        }

        public Builder setPrivacyAlertBtnBackgroundImgDrawable(Drawable value) {
            config.privacyAlertBtnBackgroundImgDrawable = value;
            return this;
        }

        public Builder setPrivacyAlertBtnWidth(int value) {
            config.privacyAlertBtnWidth = value;
            return this;
        }

        public Builder setStatusBarColor(int value) {
            config.statusBarColor = value;
            return this;
        }

        public Builder setLightColor(boolean value) {
            config.lightColor = value;
            return this;
        }

        public Builder setNumberColor(int value) {
            config.numberColor = value;
            return this;
        }

        public Builder setLogBtnTextColor(int value) {
            config.logBtnTextColor = value;
            return this;
        }

        public Builder setLogBtnBackgroundDrawable(Drawable value) {
            config.logBtnBackgroundDrawable = value;
            return this;
        }

        public Builder setNavColor(int value) {
            config.navColor = value;
            return this;
        }

        public Builder setSwitchAccHidden(boolean value) {
            config.switchAccHidden = value;
            return this;
        }

        public Builder setWebViewStatusBarColor(int value) {
            config.webViewStatusBarColor = value;
            return this;
        }

        public Builder setWebNavColor(int value) {
            config.webNavColor = value;
            return this;
        }

        public Builder setVendorPrivacyPrefix(String value) {
            config.vendorPrivacyPrefix = value;
            return this;
        }

        public Builder setVendorPrivacySuffix(String value) {
            config.vendorPrivacySuffix = value;
            return this;
        }

        public Builder setScreenOrientation(int value) {
            config.screenOrientation = value;
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            config.appPrivacyOneName = name;
            config.appPrivacyOneUrl = url;
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            config.appPrivacyTwoName = name;
            config.appPrivacyTwoUrl = url;
            return this;
        }

        /** The agreement text's colour and its links' colour. */
        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            config.appPrivacyColorBase = baseColor;
            config.appPrivacyColorLink = linkColor;
            return this;
        }

        public UMAuthUIConfig create() {
            return config;
        }
    }
}
