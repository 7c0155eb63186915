/*
 * Binds a layout with a LinearLayout root and one id-mapped CornerTextView, and has no data
 * variables. The constructor maps the views, hands the text view to the superclass, and marks the
 * binding dirty so a first rebind runs. executeBindings then only clears the dirty flag, so a
 * rebind changes no view.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;
import com.garvinix.imsearch.widget.CornerTextView;

public class CloseTipBinding extends CornerTagBinding2 {
   private static final IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags;
   private final LinearLayout mRootView;

   static {
      // Slot 1 of the bindings array receives the view with this id and slot 0 holds the root,
      // which is why mapBindings is asked for two slots.
      sViewsWithIds.put(R.id.tv_close, 1);
   }

   public CloseTipBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
   }

   private CloseTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (CornerTextView)bindings[1]);
      // The -1 is overwritten by invalidateAll at the end of the constructor, which sets the
      // single dirty bit and schedules the first rebind.
      this.mDirtyFlags = -1L;
      this.mRootView = (LinearLayout)bindings[0];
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
         // Returns true for any id without storing the value, since this binding keeps no variable
         // fields.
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
