/*
 * Fills one row of a list of users who liked a moment. setUser stores a UserEntity and requests a
 * rebind. executeBindings then loads avatar_url into the avatar with a round default drawable,
 * puts username in nameText, and shows birthday_f and job joined by "|" in a third TextView. Every
 * bound view carries a layout tag, so no id map is needed. The dirty bits work as follows: 0x1
 * marks a new user, 0x2 marks invalidateAll, and all bits are set before the first bind.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvinix.imsearch.R;

public class ItemMomentLikeListBindingImpl extends ItemMomentLikeListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view is located by its layout tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Held here rather than in the base class; it receives the birthday and job line.
     */
    @NonNull
    private final android.widget.TextView mboundView3;

    private long mDirtyFlags = -1L;

    public ItemMomentLikeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, 0 to 3, all filled from layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMomentLikeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.avatar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.garvinix.imsearch.BR.user == variableId) {
            setUser((com.garvinix.imsearch.entity.UserEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.garvinix.imsearch.entity.UserEntity user) {
        this.mUser = user;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.garvinix.imsearch.BR.user);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userAvatarUrl = null;
        com.garvinix.imsearch.entity.UserEntity user = this.mUser;
        java.lang.String userBirthdayF = null;
        java.lang.String userUsername = null;
        java.lang.String userBirthdayFSeparator = null;
        java.lang.String userJob = null;
        java.lang.String userBirthdayJob = null;

        // Recomputes only for a new user or after invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null user, all four strings stay null, and Java string concatenation
                // renders the line as "null|null". A user with birthday_f "X" and job null gives
                // "X|null".
                if (user != null) {
                    // read user.avatar_url
                    userAvatarUrl = user.getAvatar_url();
                    // read user.username
                    userUsername = user.getUsername();
                    // read user.job
                    userJob = user.getJob();
                    // read user.birthday_f
                    userBirthdayF = user.getBirthday_f();
                }


                // read user.birthday_f + "|"
                userBirthdayFSeparator = (userBirthdayF) + ("|");


                // read (user.birthday_f + "|") + (user.job)
                userBirthdayJob = (userBirthdayFSeparator) + (userJob);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The default drawable is resolved from the avatar's own context on each bind, so
            // ImageLoader always gets a placeholder even when the URL is null.
            com.garvinix.imsearch.binding.ImageLoader.loadImage(this.avatar, userAvatarUrl, true, androidx.appcompat.content.res.AppCompatResources.getDrawable(avatar.getContext(), R.drawable.def_avatar_round), null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, userBirthdayJob);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userUsername);
        }
    }
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
