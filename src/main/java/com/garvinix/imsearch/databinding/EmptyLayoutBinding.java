/*
 * Binds a layout that is only a LinearLayout root, with no id-mapped children and no variables.
 * sViewsWithIds is null and mapBindings is asked for one slot, so only the root is collected. A
 * rebind just clears the one dirty bit.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class EmptyLayoutBinding extends PlaceholderBinding {
   private static final IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   private long mDirtyFlags;
   private final LinearLayout mRootView;

   public EmptyLayoutBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
   }

   private EmptyLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      this.mDirtyFlags = -1L;
      this.mRootView = (LinearLayout)bindings[0];
      // The root's layout tag is cleared after mapping, and setRootTag then attaches this binding
      // to the root view.
      this.mRootView.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
       boolean variableSet = true;
       // Returns true for any id and ignores the value, since no variable fields exist here.
       return variableSet;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
   }
}
