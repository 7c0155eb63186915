/*
 * Part of the IM stand-in for Tencent IM (com.tencent.imsdk:imsdk); see V2TIMManager. A snapshot
 * of one one-to-one conversation ("c2c_" + the other user's id).
 */
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    String conversationID;
    String userID;
    String showName;
    String faceUrl;
    int unreadCount;
    V2TIMMessage lastMessage;
    String draftText;
    long draftTimestamp;

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return V2TIM_C2C;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return null;
    }

    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public String getDraftText() {
        return draftText;
    }

    /** Seconds; 0 without a draft. */
    public long getDraftTimestamp() {
        return draftTimestamp;
    }

    /** Newest activity (last message or draft), in seconds; orders the conversation list. */
    long activityTime() {
        long last = lastMessage == null ? 0 : lastMessage.getTimestamp();
        return Math.max(last, draftTimestamp);
    }
}
