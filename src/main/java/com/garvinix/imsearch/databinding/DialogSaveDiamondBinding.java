/*
 * Binds a dialog layout whose outer view is a LinearLayout to three text views found by id (a
 * title, a diamond text and a message text) and hands them to TextTripleBinding. The constructor
 * maps the tree once and schedules a rebind. With no variables or observed fields, that rebind
 * only resets the dirty flags.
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

public class DialogSaveDiamondBinding extends TextTripleBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The three views fill slots 1 to 3 and the outer LinearLayout slot 0, so mapBindings builds
    // an array of 4.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.tv_diamond, 2);
    sViewsWithIds.put(R.id.message_text, 3);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * The -1 start value is overwritten with 0x1 by the invalidateAll call in the constructor.
   */
  private long mDirtyFlags = -1;

  public DialogSaveDiamondBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DialogSaveDiamondBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Here the superclass parameter order matches slot order 1, 2, 3.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the binding tag that mapBindings used to locate the outer view.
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
      // Any id is reported as set; nothing is stored.
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
