/*
 * Part of the stand-in for TUIKit's chat module (com.tencent.liteav.tuikit:tuichat, not served
 * here): the chat UI's wrapper around one IM message, with the send status the UI shows.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class TUIMessageBean {
    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;
    public static final int MSG_STATUS_REVOKE = 275;

    private V2TIMMessage v2TIMMessage;
    private int status;

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public void setV2TIMMessage(V2TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
    }

    public String getId() {
        return v2TIMMessage == null ? null : v2TIMMessage.getMsgID();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelf() {
        return v2TIMMessage != null && v2TIMMessage.isSelf();
    }

    public boolean isPeerRead() {
        return v2TIMMessage != null && v2TIMMessage.isPeerRead();
    }

    public String getFaceUrl() {
        return v2TIMMessage == null ? null : v2TIMMessage.getFaceUrl();
    }

    public long getMessageTime() {
        return v2TIMMessage == null ? 0 : v2TIMMessage.getTimestamp();
    }
}
