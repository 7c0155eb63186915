/*
 * Part of the IM stand-in for Tencent IM (com.tencent.imsdk:imsdk); see V2TIMManager. The
 * conversations are built on the device from the logged-in user's messages and drafts.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Answers conversation queries from the owning V2TIMManager's state. Each method first takes the
 * logged-in store, or reports not logged in, then loads missing profiles outside client.lock. It
 * builds conversation snapshots under the lock and posts the result to the main thread. Draft and
 * delete edits capture the visible peers and the unread total before the change, so
 * conversationsChanged can tell new conversations from changed ones and report a new unread total.
 */
public class V2TIMConversationManager {
    private final V2TIMManager client;

    V2TIMConversationManager(V2TIMManager client) {
        this.client = client;
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !client.conversationListeners.contains(listener)) {
            client.conversationListeners.add(listener);
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        client.conversationListeners.remove(listener);
    }

    /** The conversation with the user of "c2c_" + userID, empty when they never wrote. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMManager.Store store = client.storeOrFail(callback);
        if (store == null) {
            return;
        }
        String peer = V2TIMManager.peerOf(conversationID);
        client.ensureProfiles(Collections.singleton(peer));
        V2TIMConversation c;
        synchronized (client.lock) {
            c = client.conversationLocked(peer);
        }
        V2TIMManager.runOnMain(() -> callback.onSuccess(c));
    }

    /** One page of the conversations, newest activity first; nextSeq is the page's offset. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        getConversationListByFilter(new V2TIMConversationListFilter(), nextSeq, count, callback);
    }

    public void getConversationList(List<String> conversationIDList, V2TIMValueCallback<List<V2TIMConversation>> callback) {
        V2TIMManager.Store store = client.storeOrFail(callback);
        if (store == null) {
            return;
        }
        List<String> peers = new ArrayList<>();
        for (String id : conversationIDList) {
            peers.add(V2TIMManager.peerOf(id));
        }
        client.ensureProfiles(peers);
        List<V2TIMConversation> list = new ArrayList<>();
        synchronized (client.lock) {
            for (String peer : peers) {
                list.add(client.conversationLocked(peer));
            }
        }
        V2TIMManager.runOnMain(() -> callback.onSuccess(list));
    }

    public void getConversationListByFilter(V2TIMConversationListFilter filter, long nextSeq, int count,
                                            V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMManager.Store store = client.storeOrFail(callback);
        if (store == null) {
            return;
        }
        Set<String> peers;
        synchronized (client.lock) {
            peers = client.visiblePeersLocked();
        }
        client.ensureProfiles(peers);
        List<V2TIMConversation> all = new ArrayList<>();
        synchronized (client.lock) {
            for (V2TIMConversation c : client.conversationsLocked()) {
                boolean typeOk = filter.getConversationType() == 0 || filter.getConversationType() == c.getType();
                boolean unreadOk = !filter.getHasUnreadCount() || c.getUnreadCount() > 0;
                if (typeOk && unreadOk) {
                    all.add(c);
                }
            }
        }
        // With 5 conversations, nextSeq 4 and count 3 give from 4 and to 5, so the page holds one
        // conversation, finished is true and the next nextSeq is 5.
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int to = Math.min(from + Math.max(count, 0), all.size());
        V2TIMConversationResult result = new V2TIMConversationResult(to, to >= all.size(), new ArrayList<>(all.subList(from, to)));
        V2TIMManager.runOnMain(() -> callback.onSuccess(result));
    }

    /** Removes the conversation and its messages from this device. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        V2TIMManager.Store store = client.storeOrFail(callback);
        if (store == null) {
            return;
        }
        String peer = V2TIMManager.peerOf(conversationID);
        Set<String> peersBefore;
        long unreadBefore;
        synchronized (client.lock) {
            peersBefore = new HashSet<>(client.visiblePeersLocked());
            unreadBefore = client.totalUnreadLocked();
            for (V2TIMMessage m : client.messagesWithLocked(peer)) {
                store.deleted.add(m.msgID);
            }
            store.drafts.remove(peer);
            store.draftTimes.remove(peer);
        }
        client.conversationsChanged(Collections.emptySet(), peersBefore, unreadBefore);
        if (callback != null) {
            V2TIMManager.runOnMain(callback::onSuccess);
        }
    }

    /** An empty or null draftText removes the draft. */
    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback callback) {
        V2TIMManager.Store store = client.storeOrFail(callback);
        if (store == null) {
            return;
        }
        String peer = V2TIMManager.peerOf(conversationID);
        Set<String> peersBefore;
        long unreadBefore;
        synchronized (client.lock) {
            peersBefore = new HashSet<>(client.visiblePeersLocked());
            unreadBefore = client.totalUnreadLocked();
            String old = store.drafts.get(peer);
            boolean same = old == null ? draftText == null || draftText.isEmpty() : old.equals(draftText);
            if (draftText == null || draftText.isEmpty()) {
                store.drafts.remove(peer);
                store.draftTimes.remove(peer);
            } else {
                store.drafts.put(peer, draftText);
                store.draftTimes.put(peer, System.currentTimeMillis() / 1000);
            }
            if (same) {
                peersBefore = null;
            }
        }
        if (peersBefore != null) {
            client.conversationsChanged(Collections.singleton(peer), peersBefore, unreadBefore);
        }
        if (callback != null) {
            V2TIMManager.runOnMain(callback::onSuccess);
        }
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        V2TIMManager.Store store = client.storeOrFail(callback);
        if (store == null) {
            return;
        }
        long total;
        synchronized (client.lock) {
            total = client.totalUnreadLocked();
        }
        V2TIMManager.runOnMain(() -> callback.onSuccess(total));
    }
}
