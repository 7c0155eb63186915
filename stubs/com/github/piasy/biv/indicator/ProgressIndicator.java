package com.github.piasy.biv.indicator;

import android.view.View;

import com.github.piasy.biv.view.BigImageView;

/**
 * Stand-in for BigImageViewer (com.github.piasy:BigImageViewer), not served here: the view a
 * BigImageView shows in its centre while an image downloads.
 */
public interface ProgressIndicator {
    /** Creates the indicator's view; the BigImageView adds it and removes it when done. */
    View getView(BigImageView parent);

    void onStart();

    /** Percent done, 0..100. */
    void onProgress(int progress);

    void onFinish();
}
