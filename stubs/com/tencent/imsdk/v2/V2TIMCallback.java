/*
 * Part of the IM stand-in for Tencent IM (com.tencent.imsdk:imsdk); see V2TIMManager.
 */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    default void onSuccess() {
    }

    void onError(int code, String desc);
}
