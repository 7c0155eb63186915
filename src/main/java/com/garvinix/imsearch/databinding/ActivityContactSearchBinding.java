/*
 * Binds an inflated layout whose outer view is a LinearLayout to four child views found by id: a
 * search edit text, a clear image button, a recycler view and a side index bar. The constructor
 * maps the view tree once, passes the views up to ContactListBinding and schedules a rebind. No
 * variables or observed fields exist, so each rebind pass only clears the dirty flags and never
 * changes a view.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;

public class ActivityContactSearchBinding extends ContactListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to its slot in the array that mapBindings fills; slot 0 holds the outer
    // LinearLayout, which is why the array size passed below is 5.
    sViewsWithIds.put(R.id.et_search, 1);
    sViewsWithIds.put(R.id.btn_edit_clear, 2);
    sViewsWithIds.put(R.id.contact_list, 3);
    sViewsWithIds.put(R.id.side_index_bar, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * The -1 start value is overwritten by invalidateAll at the end of the constructor, so the first
   * pending state is 0x1.
   */
  private long mDirtyFlags = -1;

  public ActivityContactSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityContactSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Views go to the superclass in its parameter order, not slot order: slot 2, the image button,
    // comes before slot 1.
    super(bindingComponent, root, 0, (android.widget.ImageButton) bindings[2], (android.widget.EditText) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[3], (com.garvinix.imsearch.ui.view.SideIndexBar) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
      // Reports every variable id as accepted and stores nothing, since this class keeps no
      // variables.
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass; hasPendingBindings then returns false until
      // invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
