package com.github.piasy.biv.loader;

import android.net.Uri;

import java.io.File;

/**
 * Stand-in for BigImageViewer (com.github.piasy:BigImageViewer), not served here: fetches an image
 * into a local file for a BigImageView, each request under the id of the view that asked.
 */
public interface ImageLoader {
    void loadImage(int requestId, Uri uri, Callback callback);

    /** Stops the request with that id, if it is still running. */
    void cancel(int requestId);

    /** Stops every running request. */
    void cancelAll();

    /** Progress of one request, delivered on the main thread. */
    interface Callback {
        void onStart();

        /** Percent done, 0..100. */
        void onProgress(int progress);

        /** The download ended, with or without success. */
        void onFinish();

        void onSuccess(File image);

        void onFail(Exception error);
    }
}
