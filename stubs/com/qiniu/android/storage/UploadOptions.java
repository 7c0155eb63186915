package com.qiniu.android.storage;

/**
 * Stand-in for Qiniu's per-upload options (qiniu-android-sdk 8.x, not served here): extra
 * parameters, MIME type, progress and cancellation. The app passes none (null).
 */
public final class UploadOptions {
    private UploadOptions() {
    }
}
