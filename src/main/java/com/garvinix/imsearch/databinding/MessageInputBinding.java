package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.TIMMentionEditText;
import com.garvinix.imsearch.ui.view.ComboGiftView;
import com.garvinix.imsearch.ui.view.KeyboardLinearLayout;
import com.garvinix.imsearch.viewmodel.MessageViewModel;

/**
 * Base binding for the message input layout. Subclasses supply the views and keep the
 * MessageViewModel through setViewModel.
 */
public abstract class MessageInputBinding extends ViewDataBinding {
    // views
    @NonNull
    public final LinearLayout layoutBottom;
    @NonNull
    public final ImageButton emojiButton;
    @NonNull
    public final ImageButton moreButton;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final ImageButton voiceButton;
    @NonNull
    public final ImageButton keyboardButton;
    @NonNull
    public final ImageButton sendButton;
    @NonNull
    public final ComboGiftView giftView;
    @NonNull
    public final TextView unreadText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TIMMentionEditText inputEdit;
    @NonNull
    public final ImageButton cameraButton;
    @NonNull
    public final KeyboardLinearLayout keyboardLayout;
    @NonNull
    public final RelativeLayout panelLayout;
    @NonNull
    public final RecyclerView messageList;
    @NonNull
    public final RecyclerView emojiList;
    @NonNull
    public final TextView sendHintText;

    // variables  
    protected MessageViewModel viewModel;

    /**
     * Views are passed by position and several share a type (ImageButton, TextView, ImageView).
     * Swapping two arguments of the same type compiles yet wires the wrong view. Only the views
     * stored in fields below are reachable through this binding.
     */
    protected MessageInputBinding(
            Object component,
            View root,
            int localFieldCount,
            LinearLayout layoutBottom,
            ImageButton emojiButton,
            ImageButton moreButton,
            TextView tipText,
            ImageButton voiceButton,
            ImageButton keyboardButton,
            ImageButton comboButton,
            ImageButton sendButton,
            TextView randomButton,
            ComboGiftView giftView,
            TextView unreadText,
            TextView hintText,
            TIMMentionEditText inputEdit,
            ImageView recordImage,
            ImageButton cameraButton,
            KeyboardLinearLayout keyboardLayout,
            ConstraintLayout topicLayout,
            Toolbar topicBar,
            RelativeLayout panelLayout,
            RecyclerView messageList,
            RecyclerView emojiList,
            TextView topicText,
            TextView sendHintText,
            ImageView topicImage,
            TextView topicCount
    ) {
        // localFieldCount is the number of observable fields the subclass tracks.
        super(component, root, localFieldCount);
        this.layoutBottom = layoutBottom;
        this.emojiButton = emojiButton;
        this.moreButton = moreButton;
        this.tipText = tipText;
        this.voiceButton = voiceButton;
        this.keyboardButton = keyboardButton;
        this.sendButton = sendButton;
        this.giftView = giftView;
        this.unreadText = unreadText;
        this.hintText = hintText;
        this.inputEdit = inputEdit;
        this.cameraButton = cameraButton;
        this.keyboardLayout = keyboardLayout;
        this.panelLayout = panelLayout;
        this.messageList = messageList;
        this.emojiList = emojiList;
        this.sendHintText = sendHintText;
    }

    /**
     * Implementations keep the model in viewModel. A null model is allowed.
     */
    public abstract void setViewModel(@Nullable MessageViewModel viewModel);
}
