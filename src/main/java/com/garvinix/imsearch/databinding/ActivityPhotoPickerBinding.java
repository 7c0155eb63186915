/*
 * Binds an inflated layout whose outer view is a NestedScrollView to two text views, a recycler
 * view and a button found by id, and passes them up to ListWithTitleBinding. The constructor maps
 * the tree once and schedules a rebind. There are no variables or observed fields, so each rebind
 * pass only clears the dirty flags.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;

public class ActivityPhotoPickerBinding extends ListWithTitleBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 hold these views; slot 0 is the NestedScrollView, hence the array size 5.
    sViewsWithIds.put(R.id.tv, 1);
    sViewsWithIds.put(R.id.title_text, 2);
    sViewsWithIds.put(R.id.list, 3);
    sViewsWithIds.put(R.id.btn_next, 4);
  }

  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  /**
   * Replaced with 0x1 by invalidateAll at the end of the constructor.
   */
  private long mDirtyFlags = -1;

  public ActivityPhotoPickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityPhotoPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes the views in reverse slot order: button in slot 4 first, then list,
    // title text and the text in slot 1.
    super(bindingComponent, root, 0, (android.widget.Button) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[3], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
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
    // No observed fields exist (count 0 above), so no change is ever reported.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The pass only resets the flags; no view is written.
      mDirtyFlags = 0;
    }
  }
}
