/*
 * Binds a dialog layout with a LinearLayout root and twelve views found by id, and hands those
 * twelve to DialogVoiceRecordBinding in that constructor's parameter order. No variables or
 * observed fields exist, so the dirty-flag methods only track whether a rebind is pending:
 * invalidateAll sets bit 0 and requests a rebind, executeBindings clears the flags under this
 * object's lock, and hasPendingBindings reads them.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;

public class VoiceRecordBinding extends DialogVoiceRecordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id maps to a slot of the bindings array that mapBindings fills; slot 0 is kept for the
    // root, so these slots run from 1 to 12.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_close, 1);
    sViewsWithIds.put(R.id.container_one, 2);
    sViewsWithIds.put(R.id.container_three, 3);
    sViewsWithIds.put(R.id.label_three, 4);
    sViewsWithIds.put(R.id.container_two, 5);
    sViewsWithIds.put(R.id.btn_play, 6);
    sViewsWithIds.put(R.id.label_two, 7);
    sViewsWithIds.put(R.id.label_play_state, 8);
    sViewsWithIds.put(R.id.icon_four, 9);
    sViewsWithIds.put(R.id.icon_three, 10);
    sViewsWithIds.put(R.id.ll_rerecord, 11);
    sViewsWithIds.put(R.id.tv_save, 12);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public VoiceRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirteen slots cover the root at 0 plus the twelve mapped ids at 1 to 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private VoiceRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the super constructor's parameter order, not slot order: R.id.btn_play
    // lands in slot 6 and is passed first, R.id.btn_close in slot 1 is passed second. A wrong slot
    // here gives a ClassCastException or two swapped fields.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
