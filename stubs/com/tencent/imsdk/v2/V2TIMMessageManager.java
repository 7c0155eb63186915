/*
 * Part of the IM stand-in for Tencent IM (com.tencent.imsdk:imsdk); see V2TIMManager. Creates,
 * sends and lists the messages of one-to-one conversations.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Works on the owning V2TIMManager's store and under its lock. New messages get the logged-in user
 * as sender. sendMessage puts a message in the store as sending, hands a record to the transport,
 * then applies the stored record and syncs. History paging, read marks, revokes and local deletes
 * all read or change that same store and report any change to the conversations.
 */
public class V2TIMMessageManager {
    private final V2TIMManager client;

    V2TIMMessageManager(V2TIMManager client) {
        this.client = client;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !client.msgListeners.contains(listener)) {
            client.msgListeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        client.msgListeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        m.textElem = new V2TIMTextElem();
        m.textElem.text = text;
        return created(m);
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE;
        m.imageElem = new V2TIMImageElem();
        m.imageElem.path = imagePath;
        return created(m);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        m.customElem = new V2TIMCustomElem();
        m.customElem.data = data;
        m.customElem.description = description;
        m.customElem.extension = extension;
        return created(m);
    }

    private V2TIMMessage created(V2TIMMessage m) {
        m.owner = client.getLoginUser();
        m.sender = m.owner;
        return m;
    }

    /**
     * Sends message to receiver (one-to-one; groups are not rebuilt). The message shows in the
     * conversation at once as sending; the transport decides whether it is stored. Returns the
     * message id.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        // groupID, priority, onlineUserOnly and offlinePushInfo are ignored in this stub; the real
        // SDK uses them to send to a group, to set the priority, to deliver only to online users
        // without storing, and to configure offline push.
        V2TIMManager.Store store = client.storeOrFail(callback);
        if (store == null) {
            return message.msgID;
        }
        if (receiver == null || receiver.isEmpty()) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "receiver is empty");
            return message.msgID;
        }
        Set<String> peersBefore;
        long unreadBefore;
        synchronized (client.lock) {
            peersBefore = client.visiblePeersLocked();
            unreadBefore = client.totalUnreadLocked();
            message.owner = client.getLoginUser();
            message.sender = message.owner;
            message.receiver = receiver;
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
            message.timestamp = System.currentTimeMillis() / 1000;
            client.fillSenderLocked(message);
            store.messages.put(message.msgID, message);
            store.deleted.remove(message.msgID);
        }
        client.ensureProfiles(Collections.singleton(receiver));
        V2TIMTransport.Message stored;
        try {
            stored = client.transport().send(message.toRecord());
        } catch (V2TIMTransport.Failure f) {
            synchronized (client.lock) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            }
            client.conversationsChanged(Collections.singleton(receiver), peersBefore, unreadBefore);
            V2TIMManager.fail(callback, f.code, f.getMessage());
            return message.msgID;
        }
        synchronized (client.lock) {
            message.apply(stored);
        }
        if (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE && callback != null) {
            // Progress is reported only once, as 100, after the send has finished; the real SDK
            // reports upload progress while the upload runs.
            V2TIMManager.runOnMain(() -> callback.onProgress(100));
        }
        client.sync(true);
        client.conversationsChanged(Collections.singleton(receiver), peersBefore, unreadBefore);
        if (callback != null) {
            V2TIMManager.runOnMain(() -> callback.onSuccess(message));
        }
        return message.msgID;
    }

    /** Up to count messages with userID older than lastMsg (the newest when null), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager.Store store = client.storeOrFail(callback);
        if (store == null) {
            return;
        }
        List<V2TIMMessage> page = new ArrayList<>();
        synchronized (client.lock) {
            List<V2TIMMessage> all = client.messagesWithLocked(userID);
            for (int i = all.size() - 1; i >= 0 && page.size() < count; i--) {
                V2TIMMessage m = all.get(i);
                if (lastMsg == null || V2TIMMessage.compare(m, lastMsg) < 0 && !m.msgID.equals(lastMsg.msgID)) {
                    page.add(m);
                }
            }
        }
        V2TIMManager.runOnMain(() -> callback.onSuccess(page));
    }

    /** Marks every message userID sent to the logged-in user as read, on both sides. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMManager.Store store = client.storeOrFail(callback);
        if (store == null) {
            return;
        }
        try {
            client.transport().markRead(client.getLoginUser(), userID);
        } catch (V2TIMTransport.Failure f) {
            V2TIMManager.fail(callback, f.code, f.getMessage());
            return;
        }
        client.sync(true);
        if (callback != null) {
            V2TIMManager.runOnMain(callback::onSuccess);
        }
    }

    /** Revokes a message the logged-in user sent; the other side is told through its listeners. */
    public void revokeMessage(V2TIMMessage msg, V2TIMCallback callback) {
        V2TIMManager.Store store = client.storeOrFail(callback);
        if (store == null) {
            return;
        }
        if (msg == null || !msg.isSelf() || msg.seq == 0) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "message was not sent");
            return;
        }
        try {
            client.transport().revoke(client.getLoginUser(), msg.msgID);
        } catch (V2TIMTransport.Failure f) {
            V2TIMManager.fail(callback, f.code, f.getMessage());
            return;
        }
        synchronized (client.lock) {
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
        }
        client.sync(true);
        if (callback != null) {
            V2TIMManager.runOnMain(callback::onSuccess);
        }
    }

    /** Removes the message from this device only. */
    public void deleteMessageFromLocalStorage(V2TIMMessage msg, V2TIMCallback callback) {
        V2TIMManager.Store store = client.storeOrFail(callback);
        if (store == null || msg == null) {
            return;
        }
        Set<String> peersBefore;
        long unreadBefore;
        synchronized (client.lock) {
            peersBefore = new HashSet<>(client.visiblePeersLocked());
            unreadBefore = client.totalUnreadLocked();
            store.deleted.add(msg.msgID);
        }
        client.conversationsChanged(Collections.singleton(msg.getUserID()), peersBefore, unreadBefore);
        if (callback != null) {
            V2TIMManager.runOnMain(callback::onSuccess);
        }
    }
}
