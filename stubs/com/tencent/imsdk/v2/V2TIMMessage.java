/*
 * Part of the IM stand-in for Tencent IM (com.tencent.imsdk:imsdk): its native library loads only
 * on Android and its cloud can't be reached here. One message of a conversation; it carries the
 * members that the app calls.
 */
package com.tencent.imsdk.v2;

public class V2TIMMessage {
}
