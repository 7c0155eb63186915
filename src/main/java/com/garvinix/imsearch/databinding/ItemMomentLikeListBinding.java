/*
 * Holds the avatar and name views of one row in a moment's like list, plus the bound UserEntity.
 * The constructor passes its first three arguments to ViewDataBinding and stores both views,
 * setUser is left to subclasses, and getUser reads the protected mUser.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ItemMomentLikeListBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final android.widget.TextView nameText;

    protected ItemMomentLikeListBinding(@Nullable java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.ImageView avatar
        , @NonNull android.widget.TextView nameText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.nameText = nameText;
    }

    public abstract void setUser(@Nullable com.garvinix.imsearch.entity.UserEntity user);

    @Nullable
    protected com.garvinix.imsearch.entity.UserEntity mUser;

    /**
     * Returns mUser, which this class never writes, so it is null until a subclass stores a user.
     */
    @Nullable
    public com.garvinix.imsearch.entity.UserEntity getUser() {
        return mUser;
    }
}
