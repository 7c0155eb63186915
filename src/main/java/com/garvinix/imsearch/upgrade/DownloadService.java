package com.garvinix.imsearch.upgrade;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public final class DownloadService extends Service {
    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        int res = super.onStartCommand(intent, flags, startId);
        // The intent can be null when the system restarts the service; url then stays null.
        String url = intent == null ? null : intent.getStringExtra("url");
        if (url != null) {
            url.length();
        }
        return res;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
