/*
 * Part of the IM stand-in for Tencent IM (com.tencent.imsdk:imsdk); not a class of the real SDK.
 * The transport (see V2TIMTransport) that keeps every message in this JVM, so that clients in
 * one process (the app's V2TIMManager and, in a test, a second V2TIMManager for the other user)
 * see each other's messages. An image keeps the sender's file as its URL.
 */
package com.tencent.imsdk.v2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps one shared list of message records in memory for every client in the process. Each send,
 * read mark or revoke raises a single version counter, so a client that syncs with the last
 * version it saw gets only the records that changed. Listeners are registered per user. They are
 * collected under the lock, then run after it is released, each at most once per change, on the
 * thread that made the change. A revoke is refused once more than 120 seconds have passed since
 * the stored time.
 */
public class V2TIMMemoryTransport implements V2TIMTransport {
    private static final long REVOKE_LIMIT_SECONDS = 120;

    private final List<Message> messages = new ArrayList<>();
    private final Map<String, Profile> profiles = new HashMap<>();
    private final Map<String, List<Runnable>> watchers = new HashMap<>();
    private long lastSeq;
    private long lastVersion;

    /** Sets the name and avatar other users see for userID. */
    public synchronized void setProfile(String userID, String nickName, String faceUrl) {
        profiles.put(userID, new Profile(nickName, faceUrl));
    }

    @Override
    public void login(String userID, String userSig) throws Failure {
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            throw new Failure(6017, "invalid userID or userSig");
        }
    }

    @Override
    public Message send(Message message) throws Failure {
        if (message.sender == null || message.receiver == null || message.receiver.isEmpty()) {
            throw new Failure(6017, "invalid receiver");
        }
        Message stored = message.copy();
        if (stored.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE && (stored.url == null || stored.url.isEmpty())) {
            if (stored.path == null || !new File(stored.path).isFile()) {
                throw new Failure(6004, "image file not found");
            }
            stored.url = new File(stored.path).toURI().toString();
        }
        synchronized (this) {
            stored.seq = ++lastSeq;
            stored.version = ++lastVersion;
            stored.timestamp = System.currentTimeMillis() / 1000;
            stored.read = false;
            stored.revoked = false;
            messages.add(stored);
        }
        notifyUsers(stored.sender, stored.receiver);
        return stored.copy();
    }

    @Override
    public synchronized List<Message> sync(String userID, long afterVersion) {
        List<Message> result = new ArrayList<>();
        for (Message m : messages) {
            if (m.version > afterVersion && (userID.equals(m.sender) || userID.equals(m.receiver))) {
                result.add(m.copy());
            }
        }
        return result;
    }

    @Override
    public void markRead(String userID, String peerID) {
        boolean changed = false;
        synchronized (this) {
            for (Message m : messages) {
                if (!m.read && peerID.equals(m.sender) && userID.equals(m.receiver)) {
                    m.read = true;
                    m.version = ++lastVersion;
                    changed = true;
                }
            }
        }
        if (changed) {
            notifyUsers(userID, peerID);
        }
    }

    @Override
    public void revoke(String userID, String msgID) throws Failure {
        Message target = null;
        synchronized (this) {
            for (Message m : messages) {
                if (m.msgID.equals(msgID)) {
                    target = m;
                }
            }
            if (target == null || !userID.equals(target.sender)) {
                throw new Failure(6017, "message not found");
            }
            if (System.currentTimeMillis() / 1000 - target.timestamp > REVOKE_LIMIT_SECONDS) {
                throw new Failure(20016, "message revoke time limit exceeded");
            }
            target.revoked = true;
            target.version = ++lastVersion;
        }
        notifyUsers(target.sender, target.receiver);
    }

    @Override
    public synchronized Profile getProfile(String userID) {
        return profiles.get(userID);
    }

    @Override
    public synchronized void watch(String userID, Runnable listener) {
        List<Runnable> list = watchers.get(userID);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            watchers.put(userID, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    @Override
    public synchronized void unwatch(String userID, Runnable listener) {
        List<Runnable> list = watchers.get(userID);
        if (list != null) {
            list.remove(listener);
        }
    }

    private void notifyUsers(String... userIDs) {
        List<Runnable> toRun = new ArrayList<>();
        synchronized (this) {
            for (String id : userIDs) {
                List<Runnable> list = watchers.get(id);
                if (list != null) {
                    for (Runnable r : list) {
                        if (!toRun.contains(r)) {
                            toRun.add(r);
                        }
                    }
                }
            }
        }
        for (Runnable r : toRun) {
            r.run();
        }
    }
}
