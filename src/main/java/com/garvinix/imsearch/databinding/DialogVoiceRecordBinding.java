/*
 * Holds twelve views of a voice recording dialog layout as public final fields for a subclass to
 * fill. They are play and close buttons, two more icons, three frame containers, a re-record row,
 * a save text and three labels.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogVoiceRecordBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView btnPlay;
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final ImageView iconFour;
    @NonNull
    public final FrameLayout containerOne;
    @NonNull
    public final FrameLayout containerTwo;
    @NonNull
    public final FrameLayout containerThree;
    @NonNull
    public final LinearLayout llRerecord;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView labelPlayState;

    /**
     * The constructor passes the component, root and field count to ViewDataBinding, then stores
     * each view without null checks. Four ImageViews, three FrameLayouts and four TextViews sit
     * next to each other, so an argument in the wrong position still compiles but fills the wrong
     * field.
     */
    protected DialogVoiceRecordBinding(
            Object component,
            View root,
            int localFieldCount,
            ImageView btnPlay,
            ImageView btnClose,
            ImageView iconThree,
            ImageView iconFour,
            FrameLayout containerOne,
            FrameLayout containerTwo,
            FrameLayout containerThree,
            LinearLayout llRerecord,
            TextView tvSave,
            TextView labelTwo,
            TextView labelThree,
            TextView labelPlayState
    ) {
        super(component, root, localFieldCount);
        this.btnPlay = btnPlay;
        this.btnClose = btnClose;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.containerOne = containerOne;
        this.containerTwo = containerTwo;
        this.containerThree = containerThree;
        this.llRerecord = llRerecord;
        this.tvSave = tvSave;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelPlayState = labelPlayState;
    }

}
