/*
 * IM stand-in for Tencent IM (com.tencent.imsdk:imsdk): its native library loads only on Android
 * and its cloud can't be reached here. It keeps what the SDK keeps on the device (the logged-in
 * user, the conversations built from that user's messages, drafts, local deletions, listeners)
 * and keeps the messages themselves through a V2TIMTransport, so that a message one user sends
 * reaches the other user's conversation list, unread count and listeners (a message that
 * arrives from elsewhere, even one stored in this user's name, is announced as new). Callbacks and
 * listeners run on the main thread, as the SDK's do.
 * Not in the real SDK: setTransport/getTransport, the public constructor and
 * messageManager()/conversationManager(), for a second client (another user) in one process.
 */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final String CONVERSATION_PREFIX = "c2c_";

    private static V2TIMTransport defaultTransport = new V2TIMMemoryTransport();
    private static V2TIMManager instance;

    final Object lock = new Object();
    private V2TIMTransport transport;
    private String loginUser = "";
    private int loginStatus = V2TIM_STATUS_LOGOUT;
    /** The device's local state, per user, kept across logins as the SDK's database is. */
    private final Map<String, Store> stores = new HashMap<>();
    private Store store;
    private final Map<String, V2TIMTransport.Profile> profiles = new HashMap<>();
    final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    private final Runnable remoteChange = () -> sync(true);
    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);

    static final class Store {
        long syncedVersion;
        final Map<String, V2TIMMessage> messages = new LinkedHashMap<>();
        final Set<String> deleted = new HashSet<>();
        final Map<String, String> drafts = new HashMap<>();
        final Map<String, Long> draftTimes = new HashMap<>();
    }

    /** A client of its own (e.g. the other user in a test) on the given transport. */
    public V2TIMManager(V2TIMTransport transport) {
        this.transport = transport;
    }

    public static synchronized V2TIMManager getInstance() {
        if (instance == null) {
            instance = new V2TIMManager(getTransport());
        }
        return instance;
    }

    /** Where the app's client keeps messages from now on; a logged-in user is logged out. */
    public static synchronized void setTransport(V2TIMTransport transport) {
        defaultTransport = transport;
        if (instance != null) {
            instance.logoutNow();
            instance.transport = transport;
        }
    }

    /** With the setting imsearch.api.url, messages go through the backend stand-in. */
    public static synchronized V2TIMTransport getTransport() {
        String api = System.getProperty("imsearch.api.url");
        if (api != null && defaultTransport instanceof V2TIMMemoryTransport) {
            defaultTransport = new V2TIMBackendTransport(api);
        }
        return defaultTransport;
    }

    public static V2TIMMessageManager getMessageManager() {
        return getInstance().messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return getInstance().conversationManager;
    }

    public V2TIMMessageManager messageManager() {
        return messageManager;
    }

    public V2TIMConversationManager conversationManager() {
        return conversationManager;
    }

    /** The transport checks the signature; logging in again as the same user succeeds at once. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        synchronized (lock) {
            if (loginStatus == V2TIM_STATUS_LOGINED && loginUser.equals(userID)) {
                runOnMain(callback::onSuccess);
                return;
            }
        }
        logoutNow();
        try {
            transport.login(userID, userSig);
        } catch (V2TIMTransport.Failure f) {
            runOnMain(() -> callback.onError(f.code, f.getMessage()));
            return;
        }
        synchronized (lock) {
            loginUser = userID;
            loginStatus = V2TIM_STATUS_LOGINED;
            store = stores.get(userID);
            if (store == null) {
                store = new Store();
                stores.put(userID, store);
            }
            profiles.clear();
        }
        transport.watch(userID, remoteChange);
        sync(false);
        runOnMain(callback::onSuccess);
    }

    public void logout(V2TIMCallback callback) {
        logoutNow();
        if (callback != null) {
            runOnMain(callback::onSuccess);
        }
    }

    private void logoutNow() {
        String user;
        synchronized (lock) {
            user = loginUser;
            loginUser = "";
            loginStatus = V2TIM_STATUS_LOGOUT;
            store = null;
        }
        if (!user.isEmpty()) {
            transport.unwatch(user, remoteChange);
        }
    }

    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    // ---- shared by the two managers ----

    V2TIMTransport transport() {
        return transport;
    }

    /** The store of the logged-in user, or null after calling callback's onError. */
    Store storeOrFail(Object callback) {
        synchronized (lock) {
            if (store != null) {
                return store;
            }
        }
        fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
        return null;
    }

    static void fail(Object callback, int code, String desc) {
        runOnMain(() -> {
            if (callback instanceof V2TIMCallback) {
                ((V2TIMCallback) callback).onError(code, desc);
            } else if (callback instanceof V2TIMValueCallback) {
                ((V2TIMValueCallback<?>) callback).onError(code, desc);
            }
        });
    }

    /** Later on the main thread, never within the call, as the SDK's callbacks come. */
    static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static String peerOf(String conversationID) {
        if (conversationID == null) {
            return "";
        }
        return conversationID.startsWith(CONVERSATION_PREFIX) ? conversationID.substring(CONVERSATION_PREFIX.length()) : conversationID;
    }

    /** Loads the names and avatars of users not seen yet (outside the lock: it may be remote). */
    void ensureProfiles(Collection<String> userIDs) {
        for (String id : userIDs) {
            if (id == null || id.isEmpty()) {
                continue;
            }
            synchronized (lock) {
                if (profiles.containsKey(id)) {
                    continue;
                }
            }
            V2TIMTransport.Profile p = transport.getProfile(id);
            synchronized (lock) {
                profiles.put(id, p);
            }
        }
    }

    /** Fetches what changed for the logged-in user and tells the listeners. */
    void sync(boolean announceNew) {
        String me;
        Store s;
        synchronized (lock) {
            me = loginUser;
            s = store;
        }
        if (s == null) {
            return;
        }
        List<V2TIMTransport.Message> changes;
        try {
            changes = transport.sync(me, s.syncedVersion);
        } catch (V2TIMTransport.Failure f) {
            return;
        }
        if (changes.isEmpty()) {
            return;
        }
        Set<String> users = new HashSet<>();
        for (V2TIMTransport.Message r : changes) {
            users.add(r.sender);
            users.add(r.receiver);
        }
        ensureProfiles(users);
        List<V2TIMMessage> received = new ArrayList<>();
        List<String> revoked = new ArrayList<>();
        Set<String> changedPeers = new LinkedHashSet<>();
        Set<String> peersBefore;
        long unreadBefore;
        synchronized (lock) {
            if (store != s) {
                return;
            }
            peersBefore = visiblePeersLocked();
            unreadBefore = totalUnreadLocked();
            for (V2TIMTransport.Message r : changes) {
                s.syncedVersion = Math.max(s.syncedVersion, r.version);
                V2TIMMessage m = s.messages.get(r.msgID);
                if (m == null) {
                    m = V2TIMMessage.fromRecord(r, me);
                    fillSenderLocked(m);
                    s.messages.put(m.msgID, m);
                    if (announceNew && !r.revoked) {
                        received.add(m);
                    }
                } else {
                    boolean wasRevoked = m.status == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
                    m.apply(r);
                    if (r.revoked && !wasRevoked && !m.isSelf()) {
                        revoked.add(m.msgID);
                    }
                }
                if (!s.deleted.contains(m.msgID)) {
                    changedPeers.add(m.getUserID());
                }
            }
        }
        for (V2TIMMessage m : received) {
            runOnMain(() -> {
                for (V2TIMAdvancedMsgListener l : msgListeners) {
                    l.onRecvNewMessage(m);
                }
            });
        }
        for (String id : revoked) {
            runOnMain(() -> {
                for (V2TIMAdvancedMsgListener l : msgListeners) {
                    l.onRecvMessageRevoked(id);
                }
            });
        }
        conversationsChanged(changedPeers, peersBefore, unreadBefore);
    }

    void fillSenderLocked(V2TIMMessage m) {
        V2TIMTransport.Profile p = profiles.get(m.sender);
        m.nickName = p == null ? m.sender : p.nickName;
        m.faceUrl = p == null ? null : p.faceUrl;
    }

    /** Tells the conversation listeners about peers whose conversation changed. */
    void conversationsChanged(Collection<String> peers, Set<String> peersBefore, long unreadBefore) {
        List<V2TIMConversation> created = new ArrayList<>();
        List<V2TIMConversation> changed = new ArrayList<>();
        long unreadAfter;
        synchronized (lock) {
            if (store == null) {
                return;
            }
            Set<String> visible = visiblePeersLocked();
            for (String peer : peers) {
                if (!visible.contains(peer)) {
                    continue;
                }
                V2TIMConversation c = conversationLocked(peer);
                if (peersBefore.contains(peer)) {
                    changed.add(c);
                } else {
                    created.add(c);
                }
            }
            unreadAfter = totalUnreadLocked();
        }
        runOnMain(() -> {
            for (V2TIMConversationListener l : conversationListeners) {
                if (!created.isEmpty()) {
                    l.onNewConversation(created);
                }
                if (!changed.isEmpty()) {
                    l.onConversationChanged(changed);
                }
                if (unreadAfter != unreadBefore) {
                    l.onTotalUnreadMessageCountChanged(unreadAfter);
                }
            }
        });
    }

    Set<String> visiblePeersLocked() {
        Set<String> peers = new HashSet<>();
        for (V2TIMMessage m : store.messages.values()) {
            if (!store.deleted.contains(m.msgID)) {
                peers.add(m.getUserID());
            }
        }
        for (Map.Entry<String, String> d : store.drafts.entrySet()) {
            if (d.getValue() != null && !d.getValue().isEmpty()) {
                peers.add(d.getKey());
            }
        }
        return peers;
    }

    /** The peer's visible messages, oldest first. */
    List<V2TIMMessage> messagesWithLocked(String peer) {
        List<V2TIMMessage> list = new ArrayList<>();
        for (V2TIMMessage m : store.messages.values()) {
            if (!store.deleted.contains(m.msgID) && peer.equals(m.getUserID())) {
                list.add(m);
            }
        }
        Collections.sort(list, V2TIMMessage::compare);
        return list;
    }

    int unreadWithLocked(String peer) {
        int count = 0;
        for (V2TIMMessage m : messagesWithLocked(peer)) {
            if (!m.isSelf() && !m.read && m.status != V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
                count++;
            }
        }
        return count;
    }

    long totalUnreadLocked() {
        long total = 0;
        for (String peer : visiblePeersLocked()) {
            total += unreadWithLocked(peer);
        }
        return total;
    }

    V2TIMConversation conversationLocked(String peer) {
        V2TIMConversation c = new V2TIMConversation();
        c.conversationID = CONVERSATION_PREFIX + peer;
        c.userID = peer;
        V2TIMTransport.Profile p = profiles.get(peer);
        c.showName = p == null || p.nickName == null || p.nickName.isEmpty() ? peer : p.nickName;
        c.faceUrl = p == null ? null : p.faceUrl;
        List<V2TIMMessage> list = messagesWithLocked(peer);
        c.lastMessage = list.isEmpty() ? null : list.get(list.size() - 1);
        c.unreadCount = unreadWithLocked(peer);
        c.draftText = store.drafts.get(peer);
        Long draftTime = store.draftTimes.get(peer);
        c.draftTimestamp = c.draftText == null || draftTime == null ? 0 : draftTime;
        return c;
    }

    /** Every visible conversation, newest activity first. */
    List<V2TIMConversation> conversationsLocked() {
        List<V2TIMConversation> list = new ArrayList<>();
        for (String peer : visiblePeersLocked()) {
            list.add(conversationLocked(peer));
        }
        Collections.sort(list, (a, b) -> Long.compare(b.activityTime(), a.activityTime()));
        return list;
    }
}
