/*
 * Base for an album preview row: it holds one cover ImageView and the AlbumEntity in mAlbum, which
 * getAlbum returns. setAlbum is abstract and accepts null, so a subclass must fill mAlbum and cope
 * with an unset album.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.entity.AlbumEntity;

public abstract class ItemMomentImagePreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverView;

  @Nullable
  protected AlbumEntity mAlbum;

  protected ItemMomentImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverView = coverView;
  }

  public abstract void setAlbum(@Nullable AlbumEntity album);

  @Nullable
  public AlbumEntity getAlbum() {
    return mAlbum;
  }
}
