package com.github.piasy.biv.loader.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.piasy.biv.loader.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for BigImageViewer's Glide loader (com.github.piasy:GlideImageLoader), not served here:
 * downloads the image through Glide (its disk cache) into a file. Unlike the library it has no
 * OkHttp progress interceptor, so progress is reported once, at 100, when the file is ready.
 */
public final class GlideImageLoader implements ImageLoader {
    private final RequestManager mRequestManager;
    private final Map<Integer, CustomTarget<File>> mTargets = new ConcurrentHashMap<>();

    private GlideImageLoader(Context context) {
        mRequestManager = Glide.with(context);
    }

    public static GlideImageLoader with(Context context) {
        return new GlideImageLoader(context);
    }

    @Override
    public void loadImage(final int requestId, final Uri uri, final Callback callback) {
        cancel(requestId);
        CustomTarget<File> target = new CustomTarget<File>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                callback.onStart();
            }

            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                mTargets.remove(requestId, this);
                callback.onProgress(100);
                callback.onFinish();
                callback.onSuccess(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                mTargets.remove(requestId, this);
                callback.onFinish();
                callback.onFail(new IOException("Failed to load " + uri));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };
        mTargets.put(requestId, target);
        mRequestManager.downloadOnly().load(uri).into(target);
    }

    @Override
    public void cancel(int requestId) {
        CustomTarget<File> target = mTargets.remove(requestId);
        if (target != null) {
            mRequestManager.clear(target);
        }
    }

    @Override
    public void cancelAll() {
        List<Integer> ids = new ArrayList<>(mTargets.keySet());
        for (Integer id : ids) {
            cancel(id);
        }
    }
}
