package com.igexin.sdk.message;

/**
 * Stand-in for Getui's command result message (com.getui:gtsdk, not served here): the answer to an
 * SDK command such as binding an alias. The app sends no commands, so none is reported.
 */
public class GTCmdMessage extends GTPushMessage {
}
