/*
 * Holds the views of one conversation row together with the two values bound to it, a
 * ConversationEntity and a MessageViewModel. The constructor passes the binding component, root
 * and local field count to ViewDataBinding, then keeps each of the six views in a final field so
 * callers reach them directly. Subclasses decide how setConversation and setViewModel push values
 * into the views, and the getters only read the protected fields.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ItemConversationBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView avatarView;
    @NonNull
    public final android.widget.ImageView adminTag;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView lastMessageText;
    @NonNull
    public final android.widget.TextView unRead;
    @NonNull
    public final android.widget.TextView countText;

    /**
     * The views come in a fixed order after the three ViewDataBinding arguments. The four
     * TextViews share a type, so swapping two of them still compiles but leaves the wrong view in
     * a field.
     */
    protected ItemConversationBinding(@Nullable java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.ImageView avatarView
        , @NonNull android.widget.ImageView adminTag
        , @NonNull android.widget.TextView tvContent
        , @NonNull android.widget.TextView lastMessageText
        , @NonNull android.widget.TextView unRead
        , @NonNull android.widget.TextView countText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.adminTag = adminTag;
        this.tvContent = tvContent;
        this.lastMessageText = lastMessageText;
        this.unRead = unRead;
        this.countText = countText;
    }

    /**
     * Abstract, and null is accepted, so each implementation has to handle a missing conversation.
     */
    public abstract void setConversation(@Nullable com.garvinix.imsearch.entity.ConversationEntity conversation);

    public abstract void setViewModel(@Nullable com.garvinix.imsearch.viewmodel.MessageViewModel viewModel);

    @Nullable
    protected com.garvinix.imsearch.entity.ConversationEntity mConversation;
    @Nullable
    protected com.garvinix.imsearch.viewmodel.MessageViewModel mViewModel;

    /**
     * Returns mConversation as stored. This class never writes it, so it stays null until a
     * subclass sets it.
     */
    @Nullable
    public com.garvinix.imsearch.entity.ConversationEntity getConversation() {
        return mConversation;
    }

    @Nullable
    public com.garvinix.imsearch.viewmodel.MessageViewModel getViewModel() {
        return mViewModel;
    }
}
