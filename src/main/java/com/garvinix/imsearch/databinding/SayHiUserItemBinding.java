package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvinix.imsearch.entity.SayHiUserItemEntity;

/**
 * Holds the views of one user row; the entity is supplied through setSayHiUser, which accepts
 * null.
 */
public abstract class SayHiUserItemBinding extends androidx.databinding.ViewDataBinding {
    protected SayHiUserItemEntity mSayHiUser;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView ageText;
    public final TextView distanceText;

    /**
     * nameText, ageText and distanceText share a type and must come in this order.
     */
    protected SayHiUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarImage, ImageView statusImage, TextView nameText, TextView ageText, TextView distanceText
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.ageText = ageText;
        this.distanceText = distanceText;
    }

    public abstract void setSayHiUser(@androidx.annotation.Nullable SayHiUserItemEntity sayHiUser);

}
