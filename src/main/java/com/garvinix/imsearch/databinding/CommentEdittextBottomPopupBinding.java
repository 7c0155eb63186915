/*
 * Holds the bottom comment popup's views: the text field, the send button, the image button, and
 * the frame that previews an attached image with its delete icon. Every field is final and set
 * once in the constructor, after the base binding has taken the root view.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class CommentEdittextBottomPopupBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView btnSend;
    @NonNull
    public final android.widget.ImageButton btnSendImg;
    @NonNull
    public final android.widget.EditText etComment;
    @NonNull
    public final android.widget.FrameLayout layoutImg;
    @NonNull
    public final android.widget.ImageView ivDeleteImg;
    @NonNull
    public final android.widget.ImageView ivImg;

    /**
     * Every view is required non-null; btnSendEmoji is accepted but not kept in a field, so only
     * six views are exposed.
     */
    protected CommentEdittextBottomPopupBinding(@Nullable java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.TextView btnSend
        , @NonNull android.widget.ImageButton btnSendEmoji
        , @NonNull android.widget.ImageButton btnSendImg
        , @NonNull android.widget.EditText etComment
        , @NonNull android.widget.FrameLayout layoutImg
        , @NonNull android.widget.ImageView ivDeleteImg
        , @NonNull android.widget.ImageView ivImg
    ) {
        // The base constructor has to run before any field is assigned. Because the fields are
        // final, none of the views can be swapped later.
        super(bindingComponent, root, localFieldCount);
        this.btnSend = btnSend;
        this.btnSendImg = btnSendImg;
        this.etComment = etComment;
        this.layoutImg = layoutImg;
        this.ivDeleteImg = ivDeleteImg;
        this.ivImg = ivImg;
    }
}
