package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Stand-in for Getui's GTIntentService (com.getui:gtsdk, not served here): the app's push service
 * extends it, and the SDK starts it (see PushConsts) to hand over the client id and pass-through
 * messages, which reach the callbacks below on the main thread. The other callbacks are the SDK's
 * hooks for events this stand-in does not produce (its own notifications, commands, vendor tokens).
 */
public abstract class GTIntentService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            switch (intent.getIntExtra(PushConsts.CMD_ACTION, 0)) {
                case PushConsts.GET_CLIENTID:
                    onReceiveClientId(this, intent.getStringExtra(PushConsts.KEY_CLIENT_ID));
                    break;
                case PushConsts.GET_MSG_DATA:
                    onReceiveMessageData(this, new GTTransmitMessage(
                            intent.getByteArrayExtra(PushConsts.KEY_PAYLOAD)));
                    break;
                default:
                    break;
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onReceiveServicePid(Context context, int pid) {
    }

    public void onReceiveClientId(Context context, String clientid) {
    }

    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    }

    public void onReceiveOnlineState(Context context, boolean online) {
    }

    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }

    public void onReceiveDeviceToken(Context context, String token) {
    }
}
