package com.github.piasy.biv.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for BigImageViewer (com.github.piasy:BigImageViewer), not served here: makes the view a
 * BigImageView shows a loaded still image in. The library's default is a subsampling zoomable
 * view (not served here either); this one gives an ImageView that fits the whole image inside.
 */
public class ImageViewFactory {
    protected ImageView createStillImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }
}
