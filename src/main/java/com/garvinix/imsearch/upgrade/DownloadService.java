/*
 * Started service that downloads the url given in the intent extra into an apk under the app's
 * files directory. It then opens the file with the system installer through a FileProvider uri and
 * stops itself. On a failed download it deletes the partial file and stops instead.
 */
package com.garvinix.imsearch.upgrade;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.garvinix.imsearch.api.Api;
import com.garvinix.imsearch.api.RxUtils;

import java.io.File;

import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

public final class DownloadService extends Service {
    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        int res = super.onStartCommand(intent, flags, startId);
        // A null intent or a missing url skips the download, and the service is then not stopped
        // here. The return value always comes from the base class.
        String url = intent == null ? null : intent.getStringExtra("url");
        if (url != null) {
            // Downloaded into the app's own files; once complete the installer gets it, a failure leaves no file.
            File apk = new File(new File(getFilesDir(), "download"), "upgrade.apk");
            RxUtils.subscribeOnIoObserveOnMain(Api.Companion.getApi().download(url).map(body -> {
                apk.getParentFile().mkdirs();
                // Try-with-resources closes both the response body and the file sink, even if
                // writeAll throws. The exception then reaches the error handler below.
                try (ResponseBody download = body; BufferedSink sink = Okio.buffer(Okio.sink(apk))) {
                    sink.writeAll(download.source());
                }
                return apk;
            })).subscribe(this::install, e -> {
                apk.delete();
                stopSelf();
            });
        }
        return res;
    }

    private void install(File apk) {
        // The read-uri grant lets the installer open a file private to this app. NEW_TASK is
        // needed because a service has no activity task to start into.
        startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
        stopSelf();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
