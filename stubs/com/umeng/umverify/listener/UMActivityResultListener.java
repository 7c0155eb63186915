package com.umeng.umverify.listener;

import android.content.Intent;

/**
 * Stand-in for Umeng one-tap login's activity result listener (com.umeng.umsdk:uverify, not served
 * here): results of screens the auth page starts. The stand-in's page starts none.
 */
public interface UMActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
