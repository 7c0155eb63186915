/*
 * Part of the IM stand-in for Tencent IM (com.tencent.imsdk:imsdk); not a class of the real SDK.
 * Where the IM stand-in keeps what Tencent's cloud would keep: every message between two users,
 * whether the receiver has read it and whether its sender revoked it. V2TIMManager keeps the
 * device's local state (conversations, drafts, local deletions) and goes through this interface
 * for the rest. V2TIMMemoryTransport keeps it in this JVM; another implementation (e.g. one that
 * talks to the backend stand-in over HTTP) is set with V2TIMManager.setTransport.
 * Calls run on the caller's thread; V2TIMManager posts the app's callbacks to the main thread.
 */
package com.tencent.imsdk.v2;

import java.util.List;

public interface V2TIMTransport {

    /** Checks the user's signature (issued by the app's backend); throws when refused. */
    void login(String userID, String userSig) throws Failure;

    /**
     * Stores a message sender -> receiver. Returns the stored message with seq, version and
     * timestamp set (and url, for an image sent from path). Throws with the IM error code when
     * the message is refused (e.g. 120001 when the receiver's chat must be unlocked first).
     */
    Message send(Message message) throws Failure;

    /** Every message userID sent or received whose version is above afterVersion, by seq. */
    List<Message> sync(String userID, long afterVersion) throws Failure;

    /** Marks every message peerID sent to userID as read. */
    void markRead(String userID, String peerID) throws Failure;

    /** Revokes message msgID, which userID sent (20016 when it is older than two minutes). */
    void revoke(String userID, String msgID) throws Failure;

    /** The user's IM name and avatar, or null when unknown. */
    Profile getProfile(String userID);

    /** listener runs (on any thread) whenever something of userID may have changed. */
    void watch(String userID, Runnable listener);

    void unwatch(String userID, Runnable listener);

    /** One stored message. version grows with every change (new, read, revoked). */
    class Message {
        public String msgID;
        public String sender;
        public String receiver;
        public long seq;
        public long version;
        /** Seconds. */
        public long timestamp;
        public int elemType;
        public String text;
        public byte[] data;
        public String description;
        public byte[] extension;
        /** Local file of an image before it is stored; the stored image's address is url. */
        public String path;
        public String url;
        public String snapshotUrl;
        public int duration;
        public String desc;
        public double longitude;
        public double latitude;
        public boolean read;
        public boolean revoked;

        public Message copy() {
            Message m = new Message();
            m.msgID = msgID;
            m.sender = sender;
            m.receiver = receiver;
            m.seq = seq;
            m.version = version;
            m.timestamp = timestamp;
            m.elemType = elemType;
            m.text = text;
            m.data = data;
            m.description = description;
            m.extension = extension;
            m.path = path;
            m.url = url;
            m.snapshotUrl = snapshotUrl;
            m.duration = duration;
            m.desc = desc;
            m.longitude = longitude;
            m.latitude = latitude;
            m.read = read;
            m.revoked = revoked;
            return m;
        }
    }

    class Profile {
        public final String nickName;
        public final String faceUrl;

        public Profile(String nickName, String faceUrl) {
            this.nickName = nickName;
            this.faceUrl = faceUrl;
        }
    }

    /** A refusal, with the IM error code the app's callbacks receive. */
    class Failure extends Exception {
        public final int code;

        public Failure(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }
}
