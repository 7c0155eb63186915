package com.igexin.sdk.message;

/**
 * Stand-in for Getui's notification message (com.getui:gtsdk, not served here): a notification the
 * SDK itself showed. This stand-in shows none, so none is reported.
 */
public class GTNotificationMessage extends GTPushMessage {
}
