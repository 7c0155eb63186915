/*
 * Part of the IM stand-in for Tencent IM (com.tencent.imsdk:imsdk): its native library loads only
 * on Android and its cloud can't be reached here. One message of a one-to-one conversation, as
 * the client that holds it sees it (isSelf, userID and isRead depend on who is logged in there).
 */
package com.tencent.imsdk.v2;

import java.util.UUID;

/**
 * Holds one message as the client that owns it sees it. isSelf, getUserID, isRead and isPeerRead
 * all depend on whether owner equals sender, and read means only that the receiver has read it.
 * toRecord flattens the element fields into a transport record. fromRecord rebuilds a message for
 * a given owner, and apply copies in what the transport decided, so the local copy follows each
 * sync.
 */
public class V2TIMMessage {
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_HAS_DELETED = 4;
    public static final int V2TIM_MSG_STATUS_LOCAL_IMPORTED = 5;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    public static final int V2TIM_PRIORITY_DEFAULT = 0;

    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;

    String msgID = UUID.randomUUID().toString();
    /** The logged-in user of the client holding this message. */
    String owner;
    String sender;
    String receiver;
    String nickName;
    String faceUrl;
    long timestamp = System.currentTimeMillis() / 1000;
    long seq;
    int status = V2TIM_MSG_STATUS_SENDING;
    int elemType = V2TIM_ELEM_TYPE_NONE;
    /** The receiver has read it. */
    boolean read;

    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    V2TIMImageElem imageElem;
    V2TIMVideoElem videoElem;
    V2TIMLocationElem locationElem;

    public String getMsgID() {
        return msgID;
    }

    /** Seconds. */
    public long getTimestamp() {
        return timestamp;
    }

    public long getSeq() {
        return seq;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** The other user of the one-to-one conversation. */
    public String getUserID() {
        return isSelf() ? receiver : sender;
    }

    public String getGroupID() {
        // Always null in this stub, which handles only one-to-one messages; the real SDK gives the
        // group's ID for a group message.
        return null;
    }

    public boolean isSelf() {
        return owner != null && owner.equals(sender);
    }

    public boolean isRead() {
        return isSelf() || read;
    }

    public boolean isPeerRead() {
        return isSelf() && read;
    }

    public int getStatus() {
        return status;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    public V2TIMVideoElem getVideoElem() {
        return videoElem;
    }

    public V2TIMLocationElem getLocationElem() {
        return locationElem;
    }

    /** Orders messages: by time, then by the order the transport stored them. */
    static int compare(V2TIMMessage a, V2TIMMessage b) {
        int byTime = Long.compare(a.timestamp, b.timestamp);
        if (byTime != 0) {
            return byTime;
        }
        return Long.compare(a.seq == 0 ? Long.MAX_VALUE : a.seq, b.seq == 0 ? Long.MAX_VALUE : b.seq);
    }

    V2TIMTransport.Message toRecord() {
        V2TIMTransport.Message r = new V2TIMTransport.Message();
        r.msgID = msgID;
        r.sender = sender;
        r.receiver = receiver;
        r.timestamp = timestamp;
        r.elemType = elemType;
        if (textElem != null) {
            r.text = textElem.text;
        }
        if (customElem != null) {
            r.data = customElem.data;
            r.description = customElem.description;
            r.extension = customElem.extension;
        }
        if (imageElem != null) {
            r.path = imageElem.path;
            r.url = imageElem.imageList.isEmpty() ? null : imageElem.imageList.get(0).getUrl();
        }
        if (videoElem != null) {
            r.url = videoElem.videoUrl;
            r.snapshotUrl = videoElem.snapshotUrl;
            r.duration = videoElem.duration;
        }
        if (locationElem != null) {
            r.desc = locationElem.desc;
            r.longitude = locationElem.longitude;
            r.latitude = locationElem.latitude;
        }
        return r;
    }

    static V2TIMMessage fromRecord(V2TIMTransport.Message r, String owner) {
        V2TIMMessage m = new V2TIMMessage();
        m.msgID = r.msgID;
        m.owner = owner;
        m.sender = r.sender;
        m.receiver = r.receiver;
        m.elemType = r.elemType;
        switch (r.elemType) {
            case V2TIM_ELEM_TYPE_TEXT:
                m.textElem = new V2TIMTextElem();
                m.textElem.text = r.text;
                break;
            case V2TIM_ELEM_TYPE_CUSTOM:
                m.customElem = new V2TIMCustomElem();
                m.customElem.data = r.data;
                m.customElem.description = r.description;
                m.customElem.extension = r.extension;
                break;
            case V2TIM_ELEM_TYPE_IMAGE:
                m.imageElem = new V2TIMImageElem();
                m.imageElem.path = owner != null && owner.equals(r.sender) ? r.path : null;
                break;
            case V2TIM_ELEM_TYPE_VIDEO:
                m.videoElem = new V2TIMVideoElem();
                break;
            case V2TIM_ELEM_TYPE_LOCATION:
                m.locationElem = new V2TIMLocationElem();
                break;
            default:
                break;
        }
        m.apply(r);
        return m;
    }

    /** Takes what the transport decides: order, time, read and revoked state, media URLs. */
    void apply(V2TIMTransport.Message r) {
        seq = r.seq;
        timestamp = r.timestamp;
        read = r.read;
        status = r.revoked ? V2TIM_MSG_STATUS_LOCAL_REVOKED : V2TIM_MSG_STATUS_SEND_SUCC;
        if (imageElem != null) {
            imageElem.setUrl(r.url);
        }
        if (videoElem != null) {
            videoElem.videoUrl = r.url;
            videoElem.snapshotUrl = r.snapshotUrl;
            videoElem.duration = r.duration;
        }
        if (locationElem != null) {
            locationElem.desc = r.desc;
            locationElem.longitude = r.longitude;
            locationElem.latitude = r.latitude;
        }
    }
}
