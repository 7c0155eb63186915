package com.qiniu.android.http;

import org.json.JSONObject;

/**
 * Stand-in for Qiniu's upload outcome (qiniu-android-sdk 8.x, not served here): an HTTP-like
 * status (200 when stored; negative for errors found on the device: -3 unreadable file, -5 invalid
 * token, -6 empty file; 401 for an expired token), the error text, and the answer.
 */
public final class ResponseInfo {
    public static final int ZeroSizeFile = -6;
    public static final int InvalidToken = -5;
    public static final int InvalidFile = -3;

    public final int statusCode;
    public final String error;
    public final JSONObject response;

    public ResponseInfo(int statusCode, String error, JSONObject response) {
        this.statusCode = statusCode;
        this.error = error;
        this.response = response;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResCode:" + statusCode + ", error:" + error + ", response:" + response + "}";
    }
}
