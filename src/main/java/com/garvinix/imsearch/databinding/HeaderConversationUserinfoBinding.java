/*
 * Binds a user info header with a LinearLayout root to the view fields of ListBinding. mapBindings
 * fills a 12-slot array from the id table. The private constructor casts eleven slots, passes them
 * upward and keeps the root. invalidateAll then marks the binding dirty. With no variables, a
 * rebind only clears the flags.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;

public class HeaderConversationUserinfoBinding extends ListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id maps to a fixed slot from 1 to 11, and slot 0 is left for the root LinearLayout.
    sViewsWithIds.put(R.id.ll_header_body, 1);
    sViewsWithIds.put(R.id.avatar, 2);
    sViewsWithIds.put(R.id.follow_text, 3);
    sViewsWithIds.put(R.id.fans_layout, 4);
    sViewsWithIds.put(R.id.fans_text, 5);
    sViewsWithIds.put(R.id.album_layout, 6);
    sViewsWithIds.put(R.id.album_list, 7);
    sViewsWithIds.put(R.id.root_layout, 8);
    sViewsWithIds.put(R.id.like_layout, 9);
    sViewsWithIds.put(R.id.like_text, 10);
    sViewsWithIds.put(R.id.btn_unlock, 11);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public HeaderConversationUserinfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 12 slots cover the root at 0 plus the eleven ids at 1 through 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private HeaderConversationUserinfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // ListBinding's constructor takes the views by position, so the order of these casts decides
    // which field gets each view, not the slot numbers. For example, bindings[11], the btn_unlock
    // view, goes first.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[10]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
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
      // Any nonzero bit counts as pending work, including the all-ones starting value.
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
      // Clearing the flags under the lock lets hasPendingBindings turn false. No view is written
      // in this pass.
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
