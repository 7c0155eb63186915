package com.igexin.sdk.message;

import java.io.Serializable;

/** Stand-in for Getui's base push message (com.getui:gtsdk, not served here). */
public class GTPushMessage implements Serializable {
}
