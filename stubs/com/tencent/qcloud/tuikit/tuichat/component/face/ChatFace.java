/*
 * Part of the stand-in for TUIKit's chat module (com.tencent.liteav.tuikit:tuichat, not served
 * here): one face of the face panel, known by its key (e.g. "[微笑]").
 */
package com.tencent.qcloud.tuikit.tuichat.component.face;

import java.io.Serializable;

public class ChatFace implements Serializable {
    protected String faceKey;

    public String getFaceKey() {
        return faceKey;
    }

    public void setFaceKey(String faceKey) {
        this.faceKey = faceKey;
    }
}
