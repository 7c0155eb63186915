/*
 * Part of the IM stand-in for Tencent IM (com.tencent.imsdk:imsdk); see V2TIMManager. The app
 * sends no video; a video message another client stored carries its URLs and duration.
 */
package com.tencent.imsdk.v2;

public class V2TIMVideoElem {
    String videoUrl;
    String snapshotUrl;
    int duration;

    /** Length in seconds. */
    public int getDuration() {
        return duration;
    }

    public void getVideoUrl(V2TIMValueCallback<String> callback) {
        deliverUrl(videoUrl, callback);
    }

    public void getSnapshotUrl(V2TIMValueCallback<String> callback) {
        deliverUrl(snapshotUrl, callback);
    }

    private static void deliverUrl(String url, V2TIMValueCallback<String> callback) {
        if (callback == null) {
            return;
        }
        V2TIMManager.runOnMain(() -> {
            if (url == null || url.isEmpty()) {
                callback.onError(6004, "no url for this video");
            } else {
                callback.onSuccess(url);
            }
        });
    }
}
