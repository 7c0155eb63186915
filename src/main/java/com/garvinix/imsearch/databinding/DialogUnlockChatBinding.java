/*
 * Holds the unlock-chat dialog's views: the user's avatar and cover, the name, the follow, fan and
 * like counts, and the close, VIP, start-chat and two unlock buttons. It also carries the user
 * being shown. A concrete subclass must implement setUser, and getUser returns whatever that
 * subclass last stored in mUser.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DialogUnlockChatBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView avatarView;
    @NonNull
    public final android.widget.ImageButton btnClose;
    @NonNull
    public final android.widget.Button btnGoVip;
    @NonNull
    public final android.widget.ImageView coverView;
    @NonNull
    public final android.widget.Button startChat;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView followCountText;
    @NonNull
    public final android.widget.TextView fansCountText;
    @NonNull
    public final android.widget.TextView likeCountText;
    @NonNull
    public final android.widget.Button unlockNormal;
    @NonNull
    public final android.widget.Button unlockVip;

    protected DialogUnlockChatBinding(@Nullable java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.ImageView avatarView
        , @NonNull android.widget.ImageButton btnClose
        , @NonNull android.widget.Button btnGoVip
        , @NonNull android.widget.ImageView coverView
        , @NonNull android.widget.LinearLayout followLayout
        , @NonNull android.widget.LinearLayout likeLayout
        , @NonNull android.widget.Button startChat
        , @NonNull android.widget.TextView nameText
        , @NonNull android.widget.TextView followCountText
        , @NonNull android.widget.TextView fansCountText
        , @NonNull android.widget.TextView likeCountText
        , @NonNull android.widget.Button unlockNormal
        , @NonNull android.widget.Button unlockVip
    ) {
        // The base constructor takes the root first. Then each of the eleven final view fields is
        // assigned once.
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.btnClose = btnClose;
        this.btnGoVip = btnGoVip;
        this.coverView = coverView;
        this.startChat = startChat;
        this.nameText = nameText;
        this.followCountText = followCountText;
        this.fansCountText = fansCountText;
        this.likeCountText = likeCountText;
        this.unlockNormal = unlockNormal;
        this.unlockVip = unlockVip;
    }

    /**
     * Abstract, so each subclass decides how a new user reaches the name, count and image views.
     * The signature allows null.
     */
    public abstract void setUser(@Nullable com.garvinix.imsearch.entity.UserEntity user);

    /**
     * Protected so a subclass can write it in setUser and read it when binding. It stays null
     * until a user is set.
     */
    @Nullable
    protected com.garvinix.imsearch.entity.UserEntity mUser;

    /**
     * Returns the stored user, which is null before any setUser call or after setUser(null).
     */
    @Nullable
    public com.garvinix.imsearch.entity.UserEntity getUser() {
        return mUser;
    }
}
