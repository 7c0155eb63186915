/*
 * Binds one liked-user row. mapBindings locates the delete button and two icons by id, and the
 * binding holds a UserEntity supplied through setVariable or setUser. Each setter call or
 * invalidateAll sets a dirty bit and requests a rebind. executeBindings then takes and clears the
 * flags under the lock. No view is written from the user, so the pass only resets the pending
 * state that hasPendingBindings reports.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;

public class ItemMyLikeBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3 are id lookups, and the root LinearLayout fills slot 0, which makes the count
    // of 4.
    sViewsWithIds.put(R.id.cert_icon, 1);
    sViewsWithIds.put(R.id.vip_icon, 2);
    sViewsWithIds.put(R.id.btn_delete, 3);
  }
  // views
  @NonNull
  public final android.widget.TextView btnDelete;
  @NonNull
  public final android.widget.ImageView certIcon;
  @NonNull
  public final android.widget.ImageView vipIcon;
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  @Nullable
  private com.garvinix.imsearch.entity.UserEntity mUser;

  public ItemMyLikeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemMyLikeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.btnDelete = (android.widget.TextView) bindings[3];
    this.certIcon = (android.widget.ImageView) bindings[1];
    this.vipIcon = (android.widget.ImageView) bindings[2];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    // Only the user variable id is accepted; any other id leaves the binding unchanged and returns
    // false.
    if (com.garvinix.imsearch.BR.user == variableId) {
      setUser((com.garvinix.imsearch.entity.UserEntity) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setUser(@Nullable com.garvinix.imsearch.entity.UserEntity user) {
    this.mUser = user;
    synchronized(this) {
      // Bit 0x1 marks the user as changed, while invalidateAll uses 0x2, so the two causes stay
      // distinguishable in the flags.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.garvinix.imsearch.BR.user);
    super.requestRebind();
  }

  @Nullable
  public com.garvinix.imsearch.entity.UserEntity getUser() {
    return mUser;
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
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
