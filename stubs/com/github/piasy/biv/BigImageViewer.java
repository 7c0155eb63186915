package com.github.piasy.biv;

import com.github.piasy.biv.loader.ImageLoader;

/**
 * Stand-in for BigImageViewer (com.github.piasy:BigImageViewer), not served here: holds the one
 * image loader that every BigImageView loads through.
 */
public final class BigImageViewer {
    private static volatile ImageLoader sImageLoader;

    private BigImageViewer() {
    }

    /** Sets (or replaces) the loader; must run before a BigImageView shows an image. */
    public static void initialize(ImageLoader imageLoader) {
        sImageLoader = imageLoader;
    }

    public static ImageLoader imageLoader() {
        ImageLoader loader = sImageLoader;
        if (loader == null) {
            throw new IllegalStateException("You must initialize BigImageViewer before use it!");
        }
        return loader;
    }
}
