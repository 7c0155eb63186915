/*
 * Holds the views of one "say hi" row (avatar image, title, userImage text and distance text) and
 * the bound SayHiUserItemEntity. The constructor hands its first three arguments to
 * ViewDataBinding and keeps the four views in final fields. Subclasses implement setSayHiUser, and
 * getSayHiUser reads the protected mSayHiUser.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvinix.imsearch.entity.SayHiUserItemEntity;

public abstract class ItemSayHiBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Protected so a setSayHiUser implementation can keep the entity here. It is null until then.
     */
    protected SayHiUserItemEntity mSayHiUser;
    public final ImageView avatarImage;
    public final TextView title;
    public final TextView userImage;
    public final TextView distance;

    /**
     * title, userImage and distance share a type and must come in this order.
     */
    protected ItemSayHiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarImage, ImageView statusImage, TextView title, TextView userImage, TextView distance
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.avatarImage = avatarImage;
        this.title = title;
        this.userImage = userImage;
        this.distance = distance;
    }

    public abstract void setSayHiUser(@androidx.annotation.Nullable SayHiUserItemEntity sayHiUser);

    /**
     * Returns the stored entity unchanged, or null if none was set.
     */
    @androidx.annotation.Nullable
    public SayHiUserItemEntity getSayHiUser() {
        return mSayHiUser;
    }

}
