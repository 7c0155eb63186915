package com.tencent.cloud.huiyansdkface.facelight.api;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

/**
 * Stand-in for Tencent Cloud face verification (huiyansdkface, no Maven coordinates, not served
 * here). initSdk checks the order data in the Bundle (key "inputData"): with every field present it
 * logs in, else it fails with 11000. The face scan needs a camera, and there is none to open here:
 * it finishes unverified, with 41002 when the camera permission is missing and 41003 (camera error)
 * otherwise; before a login it reports 41013. Listeners are called on the main thread, after the
 * call returns.
 */
public class WbCloudFaceVerifySdk {
    public static final String INPUT_DATA = "inputData";
    private static WbCloudFaceVerifySdk instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private InputData loggedIn;

    private WbCloudFaceVerifySdk() {
    }

    public static synchronized WbCloudFaceVerifySdk getInstance() {
        if (instance == null) {
            instance = new WbCloudFaceVerifySdk();
        }
        return instance;
    }

    public void initSdk(Context context, Bundle data, WbCloudFaceVerifyLoginListener loginListener) {
        InputData input = data == null ? null : (InputData) data.getSerializable(INPUT_DATA);
        String missing = input == null ? INPUT_DATA : input.missingField();
        main.post(() -> {
            if (missing != null) {
                loggedIn = null;
                loginListener.onLoginFailed(new WbFaceError(WbFaceError.WBFaceErrorDomainParams,
                        "11000", "传入参数为空", "传入的" + missing + "为空"));
            } else {
                loggedIn = input;
                loginListener.onLoginSuccess();
            }
        });
    }

    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener resultListener) {
        WbFaceError error;
        if (loggedIn == null) {
            error = new WbFaceError(WbFaceError.WBFaceErrorDomainNativeProcess, "41013",
                    "初始化 SDK 异常", "WbCloudFaceVerifySdk 未被初始化");
        } else if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            error = new WbFaceError(WbFaceError.WBFaceErrorDomainNativeProcess, "41002",
                    "权限异常，未获取权限", "相机");
        } else {
            error = new WbFaceError(WbFaceError.WBFaceErrorDomainNativeProcess, "41003",
                    "相机运行中出错", "无法打开相机");
        }
        main.post(() -> resultListener.onFinish(new WbFaceVerifyResult(false, error)));
    }

    public void release() {
        loggedIn = null;
    }

    /** The order data the app's server made for this verification. */
    public static class InputData implements Serializable {
        public final String faceId;
        public final String agreementNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId,
                         String openApiAppVersion, String openApiNonce, String openApiUserId,
                         String openApiSign, FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }

        /** The name of the first empty field, or null when all are set. */
        String missingField() {
            String[][] fields = {{"faceId", faceId}, {"agreementNo", agreementNo},
                    {"openApiAppId", openApiAppId}, {"openApiAppVersion", openApiAppVersion},
                    {"openApiNonce", openApiNonce}, {"openApiUserId", openApiUserId},
                    {"openApiSign", openApiSign}, {"keyLicence", keyLicence}};
            for (String[] field : fields) {
                if (TextUtils.isEmpty(field[1])) {
                    return field[0];
                }
            }
            return verifyMode == null ? "verifyMode" : null;
        }
    }
}
