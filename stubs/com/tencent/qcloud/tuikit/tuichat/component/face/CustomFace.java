/*
 * Part of the stand-in for TUIKit's chat module (com.tencent.liteav.tuikit:tuichat, not served
 * here): a face of a custom (big) face group. The stand-in has no custom groups.
 */
package com.tencent.qcloud.tuikit.tuichat.component.face;

public class CustomFace extends ChatFace {
}
