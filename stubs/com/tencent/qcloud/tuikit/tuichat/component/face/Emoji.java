/*
 * Part of the stand-in for TUIKit's chat module (com.tencent.liteav.tuikit:tuichat, not served
 * here): a small face. TUIKit draws it from its image assets; the stand-in draws a Unicode emoji.
 */
package com.tencent.qcloud.tuikit.tuichat.component.face;

public class Emoji extends ChatFace {
    String unicode;

    public Emoji() {
    }

    Emoji(String faceKey, String unicode) {
        this.faceKey = faceKey;
        this.unicode = unicode;
    }
}
