package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/**
 * Stand-in for Qiniu's upload completion callback (qiniu-android-sdk 8.x, whose API is not served
 * here): the key, the outcome, and the server's JSON answer ({"hash", "key"}) when it succeeded.
 */
public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
