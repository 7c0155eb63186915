/*
 * Binds an inflated layout whose outer view is a ConstraintLayout to five child views found by id:
 * a title text, a user header image, a lock indicator, a message text and a frame container. The
 * constructor maps the view tree once, hands the views to GestureLockBinding2 and schedules a
 * rebind. With no variables or observed fields, a rebind pass only clears the dirty flags and
 * leaves every view untouched.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;

public class ActivityGestureLockBinding extends GestureLockBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Ids map to slots 1 to 5; slot 0 is the outer ConstraintLayout, so mapBindings is asked for
    // an array of 6.
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.iv_user_header, 2);
    sViewsWithIds.put(R.id.lock_indicator, 3);
    sViewsWithIds.put(R.id.message_text, 4);
    sViewsWithIds.put(R.id.container, 5);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * The -1 start value is replaced by invalidateAll at the end of the constructor, leaving 0x1
   * pending.
   */
  private long mDirtyFlags = -1;

  public ActivityGestureLockBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityGestureLockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, starting with the container in slot 5 and
    // ending with the title in slot 1.
    super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[5], (android.widget.ImageView) bindings[2], (com.garvinix.imsearch.widget.gesture.LockIndicator) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
    // No fields are observed (the local field count passed up is 0), so no change ever requests a
    // rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every id is reported as set, though nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
