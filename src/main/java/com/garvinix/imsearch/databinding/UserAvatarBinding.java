/*
 * Exposes the avatar ImageView of a layout as a public final field, and gives subclasses a
 * protected mUser field for a UserEntity, which starts as null.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.entity.UserEntity;

public abstract class UserAvatarBinding extends ViewDataBinding {
    public final ImageView avatar;

    protected UserAvatarBinding(Object bindingComponent/*DataBindingComponent*/, View root, int localFieldCount, ImageView avatar, ImageButton button, TextView textView, Button editButton) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
    }

    protected UserEntity mUser;
}
