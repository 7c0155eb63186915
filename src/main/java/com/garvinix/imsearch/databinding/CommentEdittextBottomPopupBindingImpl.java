/*
 * Binds a comment-input popup layout with a LinearLayout root and seven id-mapped children: an
 * edit text, a frame, two image views, two image buttons and a text view. These children are
 * passed to the superclass as typed fields. No variables or observables are involved, so the dirty
 * flag only records that a rebind is pending. executeBindings clears that flag without touching
 * any view.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;

public class CommentEdittextBottomPopupBindingImpl extends CommentEdittextBottomPopupBinding {
   private static final IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags;
   private final LinearLayout mRootView;

   static {
      sViewsWithIds.put(R.id.et_comment, 1);
      sViewsWithIds.put(R.id.layout_img, 2);
      sViewsWithIds.put(R.id.iv_img, 3);
      sViewsWithIds.put(R.id.iv_delete_img, 4);
      sViewsWithIds.put(R.id.btn_send_img, 5);
      sViewsWithIds.put(R.id.btn_send_emoji, 6);
      sViewsWithIds.put(R.id.btn_send, 7);
   }

   public CommentEdittextBottomPopupBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Eight slots are needed: index 0 holds the root and indexes 1 to 7 hold the views
      // registered in sViewsWithIds.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
   }

   private CommentEdittextBottomPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Each cast index must match the slot number given to that view's id in the static block.
      // Changing an id's slot without changing its cast here would throw ClassCastException or
      // hand the wrong view to a field.
      super(bindingComponent, root, 0, (TextView)bindings[7], (ImageButton)bindings[6], (ImageButton)bindings[5], (EditText)bindings[1], (FrameLayout)bindings[2], (ImageView)bindings[4], (ImageView)bindings[3]);
      this.mDirtyFlags = -1L;
      this.mRootView = (LinearLayout)bindings[0];
      this.mRootView.setTag(null);
      this.setRootTag(root);
      // Runs last so the first rebind is scheduled only after the root tag is set and every field
      // is assigned.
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
         // Accepts any id and returns true, but the value is never stored because this binding has
         // no variable fields.
         return variableSet;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         // Clearing the flag is the whole rebind, so hasPendingBindings reports false afterwards
         // until invalidateAll runs again.
         this.mDirtyFlags = 0L;
      }
   }
}
