/*
 * Declares the message input screen's views for a concrete binding to fill: the bottom bar
 * buttons, the mention-aware edit box, the gift view, the message and word lists, and the keyboard
 * and panel layouts. It also holds a MessageViewModel variable whose setter is left to the
 * subclass. ViewDataBinding does the binding work from the component, root and localFieldCount
 * passed to the constructor.
 */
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

public abstract class MessageInputBinding extends ViewDataBinding {
    // views
    @NonNull
    public final LinearLayout layoutBottom;
    @NonNull
    public final ImageButton btnEmoji;
    @NonNull
    public final ImageButton btnSendGift;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final ImageButton btnSendImg;
    @NonNull
    public final ImageButton btnAction;
    @NonNull
    public final ImageButton btnSend;
    @NonNull
    public final TextView tvNextMsg;
    @NonNull
    public final ComboGiftView giftView;
    @NonNull
    public final TextView unreadText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TIMMentionEditText inputEdit;
    @NonNull
    public final ImageView ivWordList;
    @NonNull
    public final ImageButton btnSendPhoto;
    @NonNull
    public final KeyboardLinearLayout keyboardLayout;
    @NonNull
    public final RelativeLayout panelLayout;
    @NonNull
    public final RecyclerView messageList;
    @NonNull
    public final RecyclerView rvWords;
    @NonNull
    public final TextView sendHintText;

    // variables  
    protected MessageViewModel viewModel;

    /**
     * Takes twenty-five views in a fixed order and keeps nineteen of them. comboButton,
     * topicLayout, mToolBar, topicText, topicImage and topicCount are accepted but not stored, yet
     * a subclass must still pass them in position so the arguments after them land in the right
     * fields.
     */
    protected MessageInputBinding(
            Object component,
            View root,
            int localFieldCount,
            LinearLayout layoutBottom,
            ImageButton btnEmoji,
            ImageButton btnSendGift,
            TextView tipText,
            ImageButton btnSendImg,
            ImageButton btnAction,
            ImageButton comboButton,
            ImageButton btnSend,
            TextView tvNextMsg,
            ComboGiftView giftView,
            TextView unreadText,
            TextView hintText,
            TIMMentionEditText inputEdit,
            ImageView ivWordList,
            ImageButton btnSendPhoto,
            KeyboardLinearLayout keyboardLayout,
            ConstraintLayout topicLayout,
            Toolbar mToolBar,
            RelativeLayout panelLayout,
            RecyclerView messageList,
            RecyclerView rvWords,
            TextView topicText,
            TextView sendHintText,
            ImageView topicImage,
            TextView topicCount
    ) {
        // Each kept argument is copied to the field of the same name, so field order matches
        // parameter order apart from the six skipped views.
        super(component, root, localFieldCount);
        this.layoutBottom = layoutBottom;
        this.btnEmoji = btnEmoji;
        this.btnSendGift = btnSendGift;
        this.tipText = tipText;
        this.btnSendImg = btnSendImg;
        this.btnAction = btnAction;
        this.btnSend = btnSend;
        this.tvNextMsg = tvNextMsg;
        this.giftView = giftView;
        this.unreadText = unreadText;
        this.hintText = hintText;
        this.inputEdit = inputEdit;
        this.ivWordList = ivWordList;
        this.btnSendPhoto = btnSendPhoto;
        this.keyboardLayout = keyboardLayout;
        this.panelLayout = panelLayout;
        this.messageList = messageList;
        this.rvWords = rvWords;
        this.sendHintText = sendHintText;
    }

    /**
     * This method is abstract, so the concrete binding decides how the view model, which may be
     * null, is stored and when views are refreshed.
     */
    public abstract void setViewModel(@Nullable MessageViewModel viewModel);
}
