/*
 * One shared helper keeps the listeners, the UI config and the registered XML layouts.
 * getLoginToken builds an AuthPage from whatever config and layouts are set at that moment, so
 * they must be set before it. The page's controls report each tap to the UI click listener
 * synchronously, while results reach the token listener through posts to the main looper, so
 * whichever listener is set when a post runs receives it. Closing the page in code, with
 * quitLoginPage or a second getLoginToken, reports nothing, since dismiss removes the cancel
 * listener first.
 */
package com.umeng.umverify;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.umverify.listener.UMActivityResultListener;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Umeng one-tap login (com.umeng.umsdk:uverify, not served here): the carrier signs
 * the user in with the phone number of the SIM in the device. There is no SIM here, so the number
 * is what a test or the start sets with setDeviceNumberForThisMachine; with none, the environment
 * check and the token request fail with 600007 (no SIM), as on a phone without one, and the app
 * falls back to its SMS code sign-in.
 *
 * With a number: checkEnvAvailable reports 600024; getLoginToken shows the auth page (a full-screen
 * Dialog with the masked number, the login button, the agreements and the app's XML layout over
 * it) and reports 600001; the login button, once the agreements are accepted, reports 600000 with
 * a token. Back reports 700000. All results reach the listener on the main thread, after the call
 * that caused them returns.
 *
 * The token is "umv1." + the number in URL-safe Base64 + "." + 16 random hex digits: the backend
 * stand-in reads the number from it, as the carrier's server does for a real token.
 */
public class UMVerifyHelper {
    public static final int SERVICE_TYPE_AUTH = 1;
    public static final int SERVICE_TYPE_LOGIN = 2;

    private static volatile String deviceNumber;
    private static UMVerifyHelper instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private UMTokenResultListener tokenListener;
    private UMAuthUIControlClickListener uiClickListener;
    private UMActivityResultListener activityResultListener;
    private UMAuthUIConfig uiConfig = new UMAuthUIConfig.Builder().create();
    private final List<UMAuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private AuthPage authPage;
    private String sdkInfo;
    private boolean loggerEnable;
    private boolean keepLandscapeFullScreen;

    private UMVerifyHelper() {
    }

    /** The number of the SIM in "this machine"; null (no SIM) until a test or the start sets one. */
    public static void setDeviceNumberForThisMachine(String number) {
        deviceNumber = number == null || number.trim().isEmpty() ? null : number.trim();
    }

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) {
            instance = new UMVerifyHelper();
        }
        instance.tokenListener = listener;
        return instance;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        tokenListener = listener;
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setActivityResultListener(UMActivityResultListener listener) {
        activityResultListener = listener;
    }

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }

    /** The app's secret from the Umeng console. */
    public void setAuthSDKInfo(String info) {
        // The secret is only stored and never checked, so any value lets the calls below succeed,
        // unlike the SDK, which refuses an invalid secret.
        sdkInfo = info;
    }

    public void keepAuthPageLandscapeFullScreen(boolean keep) {
        keepLandscapeFullScreen = keep;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        uiConfig = config != null ? config : new UMAuthUIConfig.Builder().create();
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
        if (config != null) {
            xmlConfigs.add(config);
        }
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    /** Removes views added in code; the app adds none. */
    public void removeAuthRegisterViewConfig() {
    }

    /** Whether one-tap login can work here: 600024 with a SIM number, else 600007. */
    public void checkEnvAvailable(int type) {
        // type is ignored and only whether a number is set decides, unlike the SDK, which also
        // checks the SIM and the mobile network.
        if (deviceNumber == null) {
            failed("600007", "未检测到sim卡");
        } else {
            success(new UMTokenRet("600024", "终端支持认证", null));
        }
    }

    /** Shows the auth page, where the user signs in with this device's number. */
    public void getLoginToken(Context context, int timeout) {
        // timeout is ignored because nothing here waits on a network, so the page opens and 600001
        // is posted at once.
        String number = deviceNumber;
        if (number == null) {
            failed("600007", "未检测到sim卡");
            return;
        }
        if (authPage != null) {
            authPage.dismiss();
        }
        authPage = new AuthPage(context, number);
        authPage.show();
        success(new UMTokenRet("600001", "唤起授权页成功", null));
    }

    /** Closes the auth page. */
    public void quitLoginPage() {
        if (authPage != null) {
            authPage.dismiss();
            authPage = null;
        }
    }

    /** Hides the spinner the page shows after the login button is pressed. */
    public void hideLoginLoading() {
        if (authPage != null) {
            authPage.setLoading(false);
        }
    }

    private void success(UMTokenRet ret) {
        main.post(() -> {
            if (tokenListener != null) {
                tokenListener.onTokenSuccess(ret.toJsonString());
            }
        });
    }

    private void failed(String code, String msg) {
        main.post(() -> {
            if (tokenListener != null) {
                tokenListener.onTokenFailed(new UMTokenRet(code, msg, null).toJsonString());
            }
        });
    }

    private void click(String code, Context context, String json) {
        if (uiClickListener != null) {
            uiClickListener.onClick(code, context, json);
        }
    }

    private static String newToken(String number) {
        byte[] random = new byte[8];
        new SecureRandom().nextBytes(random);
        StringBuilder hex = new StringBuilder();
        for (byte b : random) {
            hex.append(String.format("%02x", b));
        }
        String encoded = Base64.encodeToString(number.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return "umv1." + encoded + "." + hex;
    }

    private static String mask(String number) {
        if (number.length() < 7) {
            return number;
        }
        return number.substring(0, 3) + "****" + number.substring(number.length() - 4);
    }

    /** The carrier's terms shown on the page, by the number's mobile prefix. */
    private static String carrierTerms(String number) {
        // The terms follow a fixed table of three-digit prefixes, so a prefix not listed, or a
        // number shorter than three characters, gets the default branch's terms, unlike the SDK,
        // which takes the carrier from the SIM.
        String prefix = number.length() >= 3 ? number.substring(0, 3) : "";
        switch (prefix) {
            case "130": case "131": case "132": case "145": case "155": case "156": case "166":
            case "175": case "176": case "185": case "186":
                return "中国联通认证服务条款";
            case "133": case "149": case "153": case "173": case "177": case "180": case "181":
            case "189": case "191": case "199":
                return "天翼账号服务与隐私协议";
            default:
                return "中国移动认证服务条款";
        }
    }

    /** The one-tap login page. */
    private final class AuthPage {
        private final Context context;
        private final String number;
        private final Dialog dialog;
        private final CheckBox checkBox;
        private final ProgressBar loading;

        AuthPage(Context context, String number) {
            this.context = context;
            this.number = number;
            UMAuthUIConfig config = uiConfig;
            dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            FrameLayout root = new FrameLayout(context);
            if (config.pageBackgroundDrawable != null) {
                root.setBackground(config.pageBackgroundDrawable);
            } else {
                root.setBackgroundColor(Color.WHITE);
            }

            LinearLayout page = new LinearLayout(context);
            page.setOrientation(LinearLayout.VERTICAL);
            page.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = dp(24);
            page.setPadding(pad, dp(160), pad, pad);

            TextView numberView = new TextView(context);
            numberView.setText(mask(number));
            numberView.setTextColor(config.numberColor);
            numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            page.addView(numberView);

            Button login = new Button(context);
            login.setText("本机号码一键登录");
            login.setAllCaps(false);
            login.setTextColor(config.logBtnTextColor);
            if (config.logBtnBackgroundDrawable != null) {
                login.setBackground(config.logBtnBackgroundDrawable);
            }
            LinearLayout.LayoutParams loginParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
            loginParams.topMargin = dp(40);
            page.addView(login, loginParams);

            loading = new ProgressBar(context);
            loading.setVisibility(View.GONE);
            page.addView(loading);

            if (!config.switchAccHidden) {
                TextView switchView = new TextView(context);
                switchView.setText("切换到其他方式");
                switchView.setPadding(0, dp(16), 0, 0);
                switchView.setOnClickListener(v -> {
                    click("700001", context, "{}");
                    dismiss();
                    failed("700001", "用户切换其他登录方式");
                });
                page.addView(switchView);
            }

            LinearLayout privacyRow = new LinearLayout(context);
            privacyRow.setOrientation(LinearLayout.HORIZONTAL);
            privacyRow.setPadding(0, dp(24), 0, 0);
            checkBox = new CheckBox(context);
            checkBox.setChecked(config.privacyState);
            checkBox.setVisibility(config.checkboxHidden ? View.GONE : View.VISIBLE);
            checkBox.setOnClickListener(v ->
                    click("700003", context, "{\"isChecked\":" + checkBox.isChecked() + "}"));
            privacyRow.addView(checkBox);
            TextView privacy = new TextView(context);
            privacy.setText(privacyText(config));
            privacy.setTextColor(config.appPrivacyColorBase);
            privacy.setMovementMethod(LinkMovementMethod.getInstance());
            privacyRow.addView(privacy);
            page.addView(privacyRow);
            root.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            // The app's own layouts go over the page.
            for (UMAuthRegisterXmlConfig xml : new ArrayList<>(xmlConfigs)) {
                if (xml.getLayoutId() == 0) {
                    continue;
                }
                View custom = LayoutInflater.from(context).inflate(xml.getLayoutId(), root, false);
                root.addView(custom);
                if (xml.getDelegate() != null) {
                    xml.getDelegate().attach(custom);
                }
            }

            login.setOnClickListener(v -> onLoginClick());
            dialog.setContentView(root);
            dialog.setCancelable(true);
            dialog.setOnCancelListener(d -> {
                click("700000", context, "{}");
                authPage = null;
                failed("700000", "用户取消登录");
            });
        }

        private CharSequence privacyText(UMAuthUIConfig config) {
            SpannableStringBuilder text = new SpannableStringBuilder("登录即同意");
            appendLink(text, config.vendorPrivacyPrefix + carrierTerms(number) + config.vendorPrivacySuffix,
                    null, config.appPrivacyColorLink);
            if (config.appPrivacyOneName != null) {
                text.append("和");
                appendLink(text, config.appPrivacyOneName, config.appPrivacyOneUrl, config.appPrivacyColorLink);
            }
            if (config.appPrivacyTwoName != null) {
                text.append("、");
                appendLink(text, config.appPrivacyTwoName, config.appPrivacyTwoUrl, config.appPrivacyColorLink);
            }
            if (config.privacyEnd != null) {
                text.append(config.privacyEnd);
            }
            return text;
        }

        private void appendLink(SpannableStringBuilder text, String name, String url, int color) {
            int start = text.length();
            text.append(name);
            text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    click("700004", context, "{\"name\":\"" + name + "\",\"url\":\"" + (url == null ? "" : url) + "\"}");
                    if (url != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        try {
                            context.startActivity(intent);
                        } catch (RuntimeException ignored) {
                            // no browser
                        }
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        private void onLoginClick() {
            boolean checked = checkBox.isChecked() || checkBox.getVisibility() != View.VISIBLE;
            click("700002", context, "{\"isChecked\":" + checked + "}");
            if (checked) {
                login();
                return;
            }
            UMAuthUIConfig config = uiConfig;
            if (config.privacyAlertIsNeedShow) {
                new AlertDialog.Builder(context)
                        .setTitle("请阅读并同意以下条款")
                        .setMessage(privacyText(config))
                        .setNegativeButton("取消", null)
                        .setPositiveButton("同意并继续", (d, which) -> {
                            checkBox.setChecked(true);
                            if (config.privacyAlertIsNeedAutoLogin) {
                                login();
                            }
                        })
                        .show();
            } else if (!config.logBtnToastHidden) {
                Toast.makeText(context, "请先阅读并同意服务条款", Toast.LENGTH_SHORT).show();
            }
        }

        private void login() {
            setLoading(true);
            // The token is built locally and posted at once, without the request to the carrier
            // that the SDK makes over mobile data; the spinner stays until the app calls
            // hideLoginLoading or the page closes.
            success(new UMTokenRet("600000", "获取token成功", newToken(number)));
        }

        void setLoading(boolean show) {
            loading.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        void show() {
            dialog.show();
        }

        void dismiss() {
            dialog.setOnCancelListener(null);
            dialog.dismiss();
        }

        private int dp(int value) {
            return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
