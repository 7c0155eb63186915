/*
 * Part of the IM stand-in for Tencent IM (com.tencent.imsdk:imsdk); see V2TIMManager. The
 * served imsdk 5.1.62 lacks this class; it has the real SDK's later API.
 */
package com.tencent.imsdk.v2;

public class V2TIMConversationListFilter {
    private int conversationType = 0;
    private boolean hasUnreadCount = false;

    /** 0 takes every type; V2TIMConversation.V2TIM_C2C or V2TIM_GROUP takes that type only. */
    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    /** True takes only conversations with unread messages. */
    public boolean getHasUnreadCount() {
        return hasUnreadCount;
    }

    public void setHasUnreadCount(boolean hasUnreadCount) {
        this.hasUnreadCount = hasUnreadCount;
    }
}
