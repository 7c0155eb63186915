package com.github.piasy.biv.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.indicator.ProgressIndicator;
import com.github.piasy.biv.loader.ImageLoader;

import java.io.File;

/**
 * Stand-in for BigImageViewer (com.github.piasy:BigImageViewer), not served here: a FrameLayout
 * that downloads an image through BigImageViewer's loader, shows the progress indicator meanwhile,
 * then shows the file in an ImageView made by its ImageViewFactory (drawn through Glide, which
 * scales it down to the view).
 */
public class BigImageView extends FrameLayout {
    private static final String TAG = "BigImageView";

    private ImageViewFactory mViewFactory = new ImageViewFactory();
    private ProgressIndicator mProgressIndicator;
    private View mProgressIndicatorView;
    private ImageView mMainView;
    private ImageLoader mImageLoader;
    private Uri mUri;

    private final ImageLoader.Callback mCallback = new ImageLoader.Callback() {
        @Override
        public void onStart() {
            if (mProgressIndicator != null) {
                mProgressIndicatorView = mProgressIndicator.getView(BigImageView.this);
                if (mProgressIndicatorView != null) {
                    addView(mProgressIndicatorView, new LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                }
                mProgressIndicator.onStart();
            }
        }

        @Override
        public void onProgress(int progress) {
            if (mProgressIndicator != null) {
                mProgressIndicator.onProgress(progress);
            }
        }

        @Override
        public void onFinish() {
            if (mProgressIndicator != null) {
                mProgressIndicator.onFinish();
            }
            if (mProgressIndicatorView != null) {
                removeView(mProgressIndicatorView);
                mProgressIndicatorView = null;
            }
        }

        @Override
        public void onSuccess(File image) {
            if (mMainView == null) {
                mMainView = mViewFactory.createStillImageView(getContext());
                addView(mMainView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            Glide.with(BigImageView.this).load(image).into(mMainView);
        }

        @Override
        public void onFail(Exception error) {
            // A failure is only logged and leaves the view blank, while BigImageViewer's view can
            // show a failure image and report the error to its load callback.
            Log.w(TAG, "image load failed: " + mUri, error);
        }
    };

    public BigImageView(Context context) {
        super(context);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The factory for the image view; takes effect for the next image shown. */
    public void setImageViewFactory(ImageViewFactory viewFactory) {
        if (viewFactory == null || viewFactory == mViewFactory) {
            return;
        }
        mViewFactory = viewFactory;
        if (mMainView != null) {
            removeView(mMainView);
            mMainView = null;
        }
    }

    public void setProgressIndicator(ProgressIndicator progressIndicator) {
        mProgressIndicator = progressIndicator;
    }

    /** Loads the image (a remote or file Uri) and shows it when it is ready. */
    public void showImage(Uri uri) {
        if (mImageLoader != null) {
            mImageLoader.cancel(requestId());
        }
        mUri = uri;
        mImageLoader = BigImageViewer.imageLoader();
        mImageLoader.loadImage(requestId(), uri, mCallback);
    }

    private int requestId() {
        return System.identityHashCode(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mImageLoader != null) {
            mImageLoader.cancel(requestId());
        }
    }
}
