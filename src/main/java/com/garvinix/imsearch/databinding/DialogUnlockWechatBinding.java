/*
 * Shows a user's avatar and username in a dialog layout. Its other views (close button, gender
 * icon, followers, following and posts views, and two unlock buttons) are only found by id and
 * handed to UserProfileBinding4. setUser stores the user in the inherited mUser and sets flag 0x1,
 * and invalidateAll sets 0x2. executeBindings then reads avatar_url and username from mUser and
 * writes them to the avatar and name views.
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

public class DialogUnlockWechatBinding extends UserProfileBinding4 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // No id entry exists for slot 1, the avatar image, so these ids start at 2; mapBindings
    // locates the avatar without one.
    sViewsWithIds.put(R.id.btn_close, 2);
    sViewsWithIds.put(R.id.name_view, 3);
    sViewsWithIds.put(R.id.gender_icon, 4);
    sViewsWithIds.put(R.id.followers_view, 5);
    sViewsWithIds.put(R.id.following_view, 6);
    sViewsWithIds.put(R.id.posts_view, 7);
    sViewsWithIds.put(R.id.unlock_normal, 8);
    sViewsWithIds.put(R.id.unlock_vip, 9);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public DialogUnlockWechatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots cover the root at 0 and views 1 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private DialogUnlockWechatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[9]
        );
    // Only the avatar, the name view and the root have their tags cleared: the two views that
    // executeBindings writes to, plus the root.
    this.avatar.setTag(null);
    this.nameView.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Any id other than BR.user returns false; for BR.user, a value that is not a UserEntity fails
    // the cast with a ClassCastException.
    if (BR.user == variableId) {
      setUser((com.garvinix.imsearch.entity.UserEntity) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * mUser is written before the flag is set, so the rebind reads the new user. A null user is
   * allowed and makes the next pass send null for both the avatar URL and the name.
   */
  public void setUser(@Nullable com.garvinix.imsearch.entity.UserEntity user) {
    this.mUser = user;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.user);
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
    com.garvinix.imsearch.entity.UserEntity user = mUser;
    java.lang.String userAvatarUrl = null;
    java.lang.String userUsername = null;
    // The 0x3 mask matches either flag. For example, the flags are 0x2 after construction, which
    // still triggers the reads, while a null mUser skips them and leaves both strings null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (user != null) {
            // read user.avatar_url
            userAvatarUrl = user.getAvatar_url();
            // read user.username
            userUsername = user.getUsername();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
        // api target 1
        com.garvinix.imsearch.binding.ImageLoader.loadImage(this.avatar, userAvatarUrl, java.lang.Boolean.TRUE, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.def_avatar_round), null, null, null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, userUsername);
    }
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): user
      flag 1 (0x2L): null
  flag mapping end*/
  //end
}
