package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

public abstract class VideoPlayerBinding2 extends ViewDataBinding {
    // views
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final ImageView ivBack;

    /**
     * Keeps the PlayerView and the back ImageView. Both are marked non-null and are stored
     * exactly as passed.
     */
    protected VideoPlayerBinding2(
            Object component,
            View root,
            int localFieldCount,
            PlayerView playerView,
            ImageView ivBack
    ) {
        super(component, root, localFieldCount);
        this.playerView = playerView;
        this.ivBack = ivBack;
    }

}
