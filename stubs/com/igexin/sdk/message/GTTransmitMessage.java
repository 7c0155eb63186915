package com.igexin.sdk.message;

/**
 * Stand-in for Getui's pass-through message (com.getui:gtsdk, not served here): the app's own
 * payload bytes, delivered to GTIntentService.onReceiveMessageData.
 */
public class GTTransmitMessage extends GTPushMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
