package com.umeng.umverify.listener;

/**
 * Stand-in for Umeng one-tap login's result listener (com.umeng.umsdk:uverify, not served here).
 * Each call carries a UMTokenRet as JSON (UMTokenRet.fromJson reads it).
 */
public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
