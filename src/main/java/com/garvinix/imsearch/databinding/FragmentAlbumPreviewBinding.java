/*
 * Locates an album preview fragment's FrameLayout root, a PhotoView, a video play icon and a
 * status text, exposing the three children as public final fields. No variables or expressions
 * exist, so the only state is one dirty flag: the constructor's invalidateAll sets it and requests
 * a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;

public class FragmentAlbumPreviewBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.photo_view, 1);
    sViewsWithIds.put(R.id.btn_video_play, 2);
    // photo_view takes slot 1, btn_video_play 2 and tv_status 3; slot 0 is the root, so the count
    // passed to mapBindings is 4.
    sViewsWithIds.put(R.id.tv_status, 3);
  }
  // views
  @NonNull
  public final android.widget.ImageView btnVideoPlay;
  @NonNull
  public final com.github.chrisbanes.photoview.PhotoView photoView;
  @NonNull
  public final android.widget.TextView tvStatus;
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public FragmentAlbumPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentAlbumPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast must match the view type at its slot (a PhotoView at 1, an ImageView at 2, a
    // TextView at 3), or construction throws a ClassCastException.
    this.btnVideoPlay = (android.widget.ImageView) bindings[2];
    this.photoView = (com.github.chrisbanes.photoview.PhotoView) bindings[1];
    this.tvStatus = (android.widget.TextView) bindings[3];
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Returns true for any id while storing nothing, as the layout declares no variables.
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
      // Clearing the flags is the entire rebind; it only makes hasPendingBindings return false.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
  //end
}
