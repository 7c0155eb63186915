/*
 * Binds one conversation list row from a ConversationEntity and a MessageViewModel. Each setter
 * stores its value, ORs in its own dirty bit and requests a rebind. executeBindings copies and
 * clears the bits under the lock, then updates only the views whose inputs changed. The avatar
 * image and name text depend on the conversation alone. The last-message text is recomputed
 * through the view model whenever either input or a full invalidation is pending.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garvinix.imsearch.R;
import com.garvinix.imsearch.binding.ImageLoader;
import com.garvinix.imsearch.entity.ConversationEntity;
import com.garvinix.imsearch.viewmodel.MessageViewModel;

public class ItemConversationBindingImpl extends ItemConversationBinding {
   private static final IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Bit 1 means the conversation changed, bit 2 the view model changed, and bit 4 a full
    * invalidation; always read and written under this object's lock.
    */
   private long mDirtyFlags;
   private final ConstraintLayout mRootView;

   static {
      // Only these three views are found by id; the views in slots 1 to 3 are the ones whose tags
      // the constructor clears and executeBindings writes to.
      sViewsWithIds.put(R.id.admin_tag, 4);
      sViewsWithIds.put(R.id.tv_content, 5);
      sViewsWithIds.put(R.id.unRead, 6);
   }

   public ItemConversationBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
   }

   private ItemConversationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (ImageView)bindings[1], (ImageView)bindings[4], (TextView)bindings[5], (TextView)bindings[3], (TextView)bindings[6], (TextView)bindings[2]);
      this.mDirtyFlags = -1L;
      this.avatarView.setTag(null);
      this.mRootView = (ConstraintLayout)bindings[0];
      this.mRootView.setTag(null);
      this.lastMessageText.setTag(null);
      this.countText.setTag(null);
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
         // Bit 4 alone is enough, because masks 5 and 7 in executeBindings both include it, so
         // every bound view is refreshed.
         this.mDirtyFlags = 4L;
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
      // Unrecognised ids leave variableSet false, telling the caller the variable does not belong
      // to this layout.
      if (com.garvinix.imsearch.BR.conversation == variableId) {
         this.setConversation((ConversationEntity) variable);
      } else if (com.garvinix.imsearch.BR.viewModel == variableId) {
         this.setViewModel((MessageViewModel) variable);
      } else {
         variableSet = false;
      }
      return variableSet;
   }

   @Override
   public void setConversation(ConversationEntity conversation) {
      this.mConversation = conversation;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(5);
      super.requestRebind();
   }

   @Override
   public void setViewModel(MessageViewModel viewModel) {
      this.mViewModel = viewModel;
      synchronized (this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(8);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      // Inputs are read after the flags are cleared, so a setter running during this pass sets a
      // fresh bit and triggers another rebind instead of being lost.
      ConversationEntity entity = this.mConversation;
      MessageViewModel model = this.mViewModel;
      boolean noFace = false;
      String fallbackUrl = null;
      String faceUrl;
      String showName;
      String lastMessage;
      if ((dirtyFlags & 7L) != 0L) {
         long entityDirty = dirtyFlags & 5L;
         // Example: after setConversation with an entity whose face URL is null, dirtyFlags is 1,
         // entityDirty is 1, noFace becomes true and bit 16 is added to the local copy only.
         if (entityDirty != 0L) {
            if (entity != null) {
               faceUrl = entity.getFaceUrl();
               showName = entity.getShowName();
            } else {
               faceUrl = null;
               showName = null;
            }

            if (faceUrl == null) {
               noFace = true;
            }

            if (entityDirty != 0L) {
               // 16: no face url, 8: face url present
               dirtyFlags |= noFace ? 16L : 8L;
            }
         } else {
            faceUrl = null;
            showName = null;
         }

         // Runs whenever any of the three bits is set; entity may be null here and is passed
         // through as is to the view model.
         lastMessage = model != null ? model.getLastMessageTime(entity) : null;
      } else {
         lastMessage = null;
         faceUrl = null;
         showName = null;
      }

      long conversationDirty = dirtyFlags & 5L;
      // With a conversation bit set, a missing face URL becomes an empty string and a present one
      // is used unchanged. Otherwise fallbackUrl, which stays null, is chosen, and the block below
      // is skipped.
      String avatarUrl = conversationDirty != 0L ? noFace ? "" : faceUrl : fallbackUrl;
      if (conversationDirty != 0L) {
         ImageView avatar = this.avatarView;
         // The round default avatar drawable is fetched from the view's context on each pass and
         // handed to ImageLoader with the URL. The show name is written to countText in the same
         // branch.
         ImageLoader.loadImage(avatar, avatarUrl, Boolean.TRUE, AppCompatResources.getDrawable(avatar.getContext(), R.drawable.def_avatar_round), null, null, null);
         TextViewBindingAdapter.setText(this.countText, showName);
      }

      if ((dirtyFlags & 7L) != 0L) {
         // Example: after only setViewModel, dirtyFlags is 2, so the avatar and name are left
         // alone but the last-message text is refreshed.
         TextViewBindingAdapter.setText(this.lastMessageText, lastMessage);
      }
   }
}
