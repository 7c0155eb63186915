/*
 * Binds an action row so its avatar image and name text follow a UserEntity. setActorUser stores
 * the user, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock. If either bit is set, it reads the
 * avatar url and username and writes them to the two unnamed views in slots 1 and 2.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;
import com.garvinix.imsearch.BR;

public class ItemActionBindingImpl extends ItemActionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.display_text_0, 3);
    sViewsWithIds.put(R.id.display_text_1, 4);
    sViewsWithIds.put(R.id.display_text_2, 5);
    // Slots 3 to 6 hold the texts with ids. Slots 1 and 2 have no id and are the views that the
    // expressions write to.
    sViewsWithIds.put(R.id.created_on_text, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public ItemActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 7 slots are the root at 0, the two bound views at 1 and 2, and the four texts with ids
    // at 3 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The super constructor takes created_on_text first from slot 6, then display texts 0 to 2
    // from slots 3 to 5.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x2 is the full-rebind bit. Together with 0x1 from setActorUser, the 0x3 mask in
            // executeBindings catches either one.
            mDirtyFlags = 0x2L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.actorUser == variableId) {
      setActorUser((com.garvinix.imsearch.entity.UserEntity) variable);
    }
    else {
      // An unknown id reports false, so the caller knows nothing was set.
      variableSet = false;
    }
      return variableSet;
  }

  public void setActorUser(@Nullable com.garvinix.imsearch.entity.UserEntity actorUser) {
    // The user is stored before the flag is set, so a pass that sees bit 0x1 also reads the new
    // user.
    this.mActorUser = actorUser;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.actorUser);
    super.requestRebind();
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
      mDirtyFlags = 0;
    }
    com.garvinix.imsearch.entity.UserEntity actorUser = mActorUser;
    java.lang.String actorUserAvatarUrl = null;
    java.lang.String actorUserUsername = null;
    if ((dirtyFlags & 0x3L) != 0) {
        // A null user leaves both strings null. The image loader then gets a null url with the
        // def_avatar_round placeholder, and the name text is set to null.
        if (actorUser != null) {
            // read actorUser.avatar_url
            actorUserAvatarUrl = actorUser.getAvatar_url();
            // read actorUser.username
            actorUserUsername = actorUser.getUsername();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
        // api target 1
        com.garvinix.imsearch.binding.ImageLoader.loadImage(this.mboundView1, actorUserAvatarUrl, java.lang.Boolean.TRUE, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.def_avatar_round), null, null, null);
        // Both views are rewritten together when either bit is set. For example, invalidateAll
        // alone gives flags 0x2, and 0x2 & 0x3 is nonzero, so the current user is bound again.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, actorUserUsername);
    }
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): actorUser
      flag 1 (0x2L): null
  flag mapping end*/
  //end
}
