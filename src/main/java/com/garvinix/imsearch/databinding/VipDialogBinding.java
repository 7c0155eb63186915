/*
 * Binds an unlock-chat dialog to a UserEntity by loading the user's avatar into avatarView; every
 * other mapped view is only exposed as a field. setUser stores the user, sets dirty bit 1 and
 * requests a rebind, and invalidateAll sets bit 2. executeBindings copies and clears the bits.
 * When either bit is present it reads the avatar URL, or null when there is no user, and passes it
 * to ImageLoader with the round default avatar drawable.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;
import com.garvinix.imsearch.binding.ImageLoader;
import com.garvinix.imsearch.entity.UserEntity;

public class VipDialogBinding extends DialogUnlockChatBinding {
   private static final IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags;
   private final LinearLayout mRootView;

   static {
      // Slot 1, the avatar view, is missing from this table, and its tag is cleared in the
      // constructor; these twelve ids fill slots 2 to 13.
      sViewsWithIds.put(R.id.ll_before, 2);
      sViewsWithIds.put(R.id.name_text, 3);
      sViewsWithIds.put(R.id.follow_count_text, 4);
      sViewsWithIds.put(R.id.cover_view, 5);
      sViewsWithIds.put(R.id.fans_count_text, 6);
      sViewsWithIds.put(R.id.unlock_normal, 7);
      sViewsWithIds.put(R.id.unlock_vip, 8);
      sViewsWithIds.put(R.id.ll_next, 9);
      sViewsWithIds.put(R.id.start_chat, 10);
      sViewsWithIds.put(R.id.btn_go_vip, 11);
      sViewsWithIds.put(R.id.like_count_text, 12);
      sViewsWithIds.put(R.id.btn_close, 13);
   }

   public VipDialogBinding(DataBindingComponent bindingComponent, View root) {
      // Fourteen slots are needed: the root at 0, the avatar at 1, and the id-mapped views at 2 to
      // 13.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
   }

   private VipDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Argument order follows the superclass constructor rather than slot order, so each index
      // must stay matched to its id above.
      super(bindingComponent, root, 0, (ImageView)bindings[1], (ImageButton)bindings[13], (Button)bindings[11], (ImageView)bindings[5], (LinearLayout)bindings[2], (LinearLayout)bindings[9], (Button)bindings[10], (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[6], (TextView)bindings[12], (Button)bindings[7], (Button)bindings[8]);
      this.mDirtyFlags = -1L;
      this.avatarView.setTag(null);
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
         // Bit 2 lies inside mask 3 in executeBindings, so a full invalidation reloads the avatar
         // even when no user was set.
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Other ids return false so the caller knows this binding has no such variable.
      if (com.garvinix.imsearch.BR.user == variableId) {
         this.setUser((UserEntity) variable);
      } else {
         variableSet = false;
      }
      return variableSet;
   }

   @Override
   public void setUser(UserEntity user) {
      this.mUser = user;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(2);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      UserEntity userValue = this.mUser;
      // Mask 3 combines the user bit and the full-invalidation bit. Example: after setUser(null),
      // userDirty is 1, avatarUrl is null, and the loader is still called with the default
      // drawable.
      long userDirty = dirtyFlags & 3L;
      String avatarUrl = userDirty != 0L && userValue != null ? userValue.getAvatar_url() : null;
      if (userDirty != 0L) {
         ImageView avatar = this.avatarView;
         ImageLoader.loadImage(avatar, avatarUrl, Boolean.TRUE, AppCompatResources.getDrawable(avatar.getContext(), R.drawable.def_avatar_round), null, null, null);
      }
   }
}
