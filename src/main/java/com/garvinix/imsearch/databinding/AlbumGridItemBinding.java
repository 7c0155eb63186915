/*
 * Declares the views of an album grid cell (cover and check images, a square thumbnail, and
 * duration and size text) plus the album it shows. Subclasses receive the views through the
 * constructor, store the album in mAlbum from setAlbum and read it back through getAlbum.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AlbumGridItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView coverView;
    @NonNull
    public final android.widget.ImageView checkIcon;
    @NonNull
    public final com.garvinix.imsearch.ui.view.SquareImageView thumbnailView;
    @NonNull
    public final android.widget.TextView durationText;
    @NonNull
    public final android.widget.TextView sizeText;

    protected AlbumGridItemBinding(@Nullable java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.ImageView coverView
        , @NonNull android.widget.ImageView checkIcon
        , @NonNull com.garvinix.imsearch.ui.view.SquareImageView thumbnailView
        , @NonNull android.widget.TextView durationText
        , @NonNull android.widget.TextView sizeText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.coverView = coverView;
        this.checkIcon = checkIcon;
        this.thumbnailView = thumbnailView;
        this.durationText = durationText;
        this.sizeText = sizeText;
    }

    /**
     * Abstract, so each subclass decides how storing the album leads to a rebind; getAlbum returns
     * whatever was last stored in mAlbum, or null before any call.
     */
    public abstract void setAlbum(@Nullable com.garvinix.imsearch.entity.AlbumEntity album);

    @Nullable
    protected com.garvinix.imsearch.entity.AlbumEntity mAlbum;

    @Nullable
    public com.garvinix.imsearch.entity.AlbumEntity getAlbum() {
        return mAlbum;
    }
}
