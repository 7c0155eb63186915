package com.qiniu.android.storage;

/**
 * Stand-in for Qiniu's resumable-upload recorder (qiniu-android-sdk 8.x, not served here). The app
 * sets none (null), so no upload is resumed.
 */
public interface Recorder {
}
