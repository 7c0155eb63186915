/*
 * Binds an inflated layout whose outer view is a LinearLayout to a recycler view and a button
 * found by id, and passes both to ListButtonBinding. The layout has no variables or observed
 * fields, so the rebind that the constructor schedules only clears the dirty flags.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;

public class ActivityMusicListBinding extends ListButtonBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 and 2 hold these views and slot 0 the outer LinearLayout, giving the array size 3
    // used below.
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.onNext, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Overwritten with 0x1 by the invalidateAll call that ends the constructor.
   */
  private long mDirtyFlags = -1;

  public ActivityMusicListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityMusicListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[1], (android.widget.Button) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the binding tag that mapBindings used to find the outer view.
    this.mboundView0.setTag(null);

    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Accepts any id and keeps nothing, since no variable fields exist here.
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing to bind, so the pass only resets the flags and hasPendingBindings turns false.
      mDirtyFlags = 0;
    }
  }
}
