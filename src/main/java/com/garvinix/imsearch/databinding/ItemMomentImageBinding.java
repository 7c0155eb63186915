/*
 * Finds the root frame and five id'd views of a moment image card (banner, indicator, play icon,
 * like view and controller) and exposes the five as fields; it binds no data. The public
 * constructor maps the layout into six slots, the private one casts each slot to its field, and
 * its closing invalidateAll schedules a pass in which executeBindings only resets the dirty flags.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;

public class ItemMomentImageBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each slot number here is the index the private constructor reads; slot 0 is the root, which
    // needs no entry.
    sViewsWithIds.put(R.id.banner, 1);
    sViewsWithIds.put(R.id.indicator, 2);
    sViewsWithIds.put(R.id.iv_play, 3);
    sViewsWithIds.put(R.id.likeview, 4);
    sViewsWithIds.put(R.id.controller, 5);
  }
  // views
  @NonNull
  public final com.youth.banner.Banner banner;
  @NonNull
  public final com.garvinix.imsearch.widget.ControllerView controller;
  @NonNull
  public final com.youth.banner.indicator.RectangleIndicator indicator;
  @NonNull
  public final com.garvinix.imsearch.widget.LikeView likeview;
  @NonNull
  public final android.widget.ImageView playIcon;
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ItemMomentImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root at 0 and the five id'd views at 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemMomentImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.banner = (com.youth.banner.Banner) bindings[1];
    this.controller = (com.garvinix.imsearch.widget.ControllerView) bindings[5];
    this.indicator = (com.youth.banner.indicator.RectangleIndicator) bindings[2];
    this.likeview = (com.garvinix.imsearch.widget.LikeView) bindings[4];
    // The iv_play view in slot 3 is exposed as playIcon.
    this.playIcon = (android.widget.ImageView) bindings[3];
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Any nonzero value marks a pass as pending; after construction, 0x1 is the only bit
            // this class sets.
            mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Nothing is bound, so clearing the flags is the whole pass, and hasPendingBindings then
      // returns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
