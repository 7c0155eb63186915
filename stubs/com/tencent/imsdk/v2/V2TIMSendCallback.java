/*
 * Part of the IM stand-in for Tencent IM (com.tencent.imsdk:imsdk); see V2TIMManager.
 */
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
