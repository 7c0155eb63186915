package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base for a conversation list row; the implementing class binds the conversation and view model
 * to the six views.
 */
public abstract class ConversationItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView avatarView;
    @NonNull
    public final android.widget.ImageView unreadIcon;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView lastMessageText;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.TextView countText;

    /**
     * Every view is required non-null and is stored in parameter order.
     */
    protected ConversationItemBinding(@Nullable java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.ImageView avatarView
        , @NonNull android.widget.ImageView unreadIcon
        , @NonNull android.widget.TextView nameText
        , @NonNull android.widget.TextView lastMessageText
        , @NonNull android.widget.TextView timeText
        , @NonNull android.widget.TextView countText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.unreadIcon = unreadIcon;
        this.nameText = nameText;
        this.lastMessageText = lastMessageText;
        this.timeText = timeText;
        this.countText = countText;
    }

    /**
     * Null is allowed for both setters, so implementations must handle unset values.
     */
    public abstract void setConversation(@Nullable com.garvinix.imsearch.entity.ConversationEntity conversation);

    public abstract void setViewModel(@Nullable com.garvinix.imsearch.viewmodel.MessageViewModel viewModel);

    /**
     * Protected so the implementing class can store and read the bound values.
     */
    @Nullable
    protected com.garvinix.imsearch.entity.ConversationEntity mConversation;
    @Nullable
    protected com.garvinix.imsearch.viewmodel.MessageViewModel mViewModel;
}
