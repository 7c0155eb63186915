package com.qiniu.android.storage;

/**
 * Stand-in for Qiniu's recorder key generator (qiniu-android-sdk 8.x, not served here). The app
 * sets none (null).
 */
public interface KeyGenerator {
}
