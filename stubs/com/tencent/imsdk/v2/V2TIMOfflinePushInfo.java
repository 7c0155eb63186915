/*
 * Part of the IM stand-in for Tencent IM (com.tencent.imsdk:imsdk); see V2TIMManager. Offline
 * push is not rebuilt: the app passes null, and the stand-in ignores it.
 */
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
