/*
 * Binds one block-list row: the user's avatar, loaded as a circle with a round default picture,
 * and the username. mapBindings locates the row's views once. setUser stores the user and marks a
 * dirty bit, requestRebind schedules executeBindings, and that pass takes the bits under the lock,
 * clears them, and pushes the user's fields into the views.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvinix.imsearch.R;
import com.garvinix.imsearch.binding.ImageLoader;
import com.garvinix.imsearch.entity.UserEntity;

public class ItemBlackBindingImpl extends ItemBlackBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expression get slots 3 and 4 of the five-slot bindings
        // array that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_info, 3);
        sViewsWithIds.put(R.id.btn_delete, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ItemBlackBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemBlackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable object is watched, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find these views.
        this.avatar.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Leaves bit 0x2 set, so the first pass binds the views even if no user is ever set.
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
        if (com.garvinix.imsearch.BR.user == variableId) {
            setUser((UserEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable UserEntity User) {
        this.mUser = User;
        synchronized(this) {
            // OR-ing into the flags keeps a pending 0x2 bit from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A setUser arriving during this pass then
            // sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userAvatarUrl = null;
        java.lang.String userUsername = null;
        com.garvinix.imsearch.entity.UserEntity user = this.mUser;

        // For example, after setUser(u) the flags are 0x1, and 0x1 & 0x3 is nonzero, so the user's
        // fields are read. With a null user, both values stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (user != null) {
                    // read user.avatar_url
                    userAvatarUrl = user.getAvatar_url();
                    // read user.username
                    userUsername = user.getUsername();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // circle is true, radius and blur are null, and the error drawable is null.
            // ImageLoader therefore circle-crops the image and uses def_avatar_round as both
            // placeholder and error.
            ImageLoader.loadImage(this.avatar, userAvatarUrl, java.lang.Boolean.valueOf(true), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.def_avatar_round), null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userUsername);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
