/*
 * Binds a search-and-list layout with a LinearLayout root and five id-mapped views: two text
 * views, an edit text, a RecyclerView and a button. These views are passed to the superclass as
 * typed fields. No variables or observables are bound, so the single dirty bit only records that a
 * rebind is pending. executeBindings clears it without updating any view.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinix.imsearch.R;

public class WxBindBinding extends SearchListBinding {
   private static final IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags;
   private final LinearLayout mRootView;

   static {
      sViewsWithIds.put(R.id.title_view, 1);
      sViewsWithIds.put(R.id.edittext, 2);
      sViewsWithIds.put(R.id.subtitle_view, 3);
      sViewsWithIds.put(R.id.result_list, 4);
      sViewsWithIds.put(R.id.onNext, 5);
   }

   public WxBindBinding(DataBindingComponent bindingComponent, View root) {
      // Six slots are needed: the root at index 0 and the five ids above at 1 to 5.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
   }

   private WxBindBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot order and argument order differ; for example, the edit text in slot 2 is the first
      // view argument, so the casts must track the id table.
      super(bindingComponent, root, 0, (EditText)bindings[2], (RecyclerView)bindings[4], (Button)bindings[5], (TextView)bindings[1], (TextView)bindings[3]);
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
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
       boolean variableSet = true;
           // Returns true for any id and ignores the value, since this binding keeps no variable
           // fields.
           return variableSet;
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
   }
}
