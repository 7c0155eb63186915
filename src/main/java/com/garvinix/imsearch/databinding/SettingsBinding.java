/*
 * Binds a settings screen whose NestedScrollView root holds seventeen id-mapped views: buttons,
 * switches, a frame and two text views. These views are passed to the superclass as typed fields.
 * No variables or observables are bound, so the dirty flag only tracks whether a rebind is
 * pending. executeBindings clears that flag without updating views. The id table is filled in a
 * static block at the end of the class, which still runs at class initialisation before any
 * constructor reads it.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;

public class SettingsBinding extends PreferencesBinding {
   private static final IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags;
   private final NestedScrollView mRootView;

   public SettingsBinding(DataBindingComponent bindingComponent, View root) {
      // Eighteen slots are needed: the root at index 0 plus indexes 1 to 17 from the static id
      // table.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
   }

   private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The superclass argument order differs from slot order: slot 16 comes first and slot 1
      // fourth. Each cast index must therefore stay paired with the id registered for that slot.
      super(bindingComponent, root, 0, (Button)bindings[16], (Button)bindings[2], (Button)bindings[17], (Button)bindings[1], (FrameLayout)bindings[4], (SwitchCompat)bindings[12], (SwitchCompat)bindings[11], (SwitchCompat)bindings[6], (SwitchCompat)bindings[13], (SwitchCompat)bindings[10], (SwitchCompat)bindings[8], (SwitchCompat)bindings[9], (SwitchCompat)bindings[14], (TextView)bindings[5], (TextView)bindings[7], (SwitchCompat)bindings[3], (SwitchCompat)bindings[15]);
      this.mDirtyFlags = -1L;
      this.mRootView = (NestedScrollView)bindings[0];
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
         // Accepts any id and returns true without storing anything.
         return variableSet;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         // Nothing is bound, so the rebind only resets the flag and hasPendingBindings then
         // returns false.
         this.mDirtyFlags = 0L;
      }
   }

   static {
      // These slot numbers are the indexes the constructor casts from, so changing one requires
      // changing the matching cast.
      sViewsWithIds.put(R.id.btn_my_account, 1);
      sViewsWithIds.put(R.id.btn_black, 2);
      sViewsWithIds.put(R.id.visible_switch, 3);
      sViewsWithIds.put(R.id.fl_show_visible, 4);
      sViewsWithIds.put(R.id.tv_gone_tip, 5);
      sViewsWithIds.put(R.id.gone_switch, 6);
      sViewsWithIds.put(R.id.tv_protect_wx, 7);
      sViewsWithIds.put(R.id.protect_switch, 8);
      sViewsWithIds.put(R.id.sc_block_contact, 9);
      sViewsWithIds.put(R.id.notify_switch, 10);
      sViewsWithIds.put(R.id.gesture_young_switch, 11);
      sViewsWithIds.put(R.id.gesture_switch, 12);
      sViewsWithIds.put(R.id.message_switch, 13);
      sViewsWithIds.put(R.id.sw_close_tui, 14);
      sViewsWithIds.put(R.id.white_opt, 15);
      sViewsWithIds.put(R.id.btn_about_us, 16);
      sViewsWithIds.put(R.id.btn_logout, 17);
   }
}
