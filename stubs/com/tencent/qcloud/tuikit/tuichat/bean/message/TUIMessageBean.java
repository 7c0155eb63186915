/*
 * Part of the stand-in for TUIKit's chat module (com.tencent.liteav.tuikit:tuichat, not served
 * here): the chat UI's wrapper around one IM message.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class TUIMessageBean {
    private V2TIMMessage v2TIMMessage;

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public void setV2TIMMessage(V2TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
    }
}
