/*
 * Part of the IM stand-in for Tencent IM (com.tencent.imsdk:imsdk); see V2TIMManager.
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    /** A message another user sent to the logged-in user arrived. */
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    /** The sender revoked message msgID. */
    public void onRecvMessageRevoked(String msgID) {
    }

    public void onRecvMessageModified(V2TIMMessage msg) {
    }
}
