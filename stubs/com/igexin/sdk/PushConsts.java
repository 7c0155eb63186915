package com.igexin.sdk;

/**
 * Stand-in for Getui's PushConsts (com.getui:gtsdk, not served here): how the SDK tells the app's
 * GTIntentService what happened. The service is started with extra CMD_ACTION set to GET_CLIENTID
 * (extra KEY_CLIENT_ID: the client id) or GET_MSG_DATA (extra KEY_PAYLOAD: the message bytes).
 */
public final class PushConsts {
    public static final String CMD_ACTION = "action";
    public static final int GET_MSG_DATA = 10001;
    public static final int GET_CLIENTID = 10002;
    public static final String KEY_CLIENT_ID = "clientid";
    public static final String KEY_PAYLOAD = "payload";

    private PushConsts() {
    }
}
