/*
 * Holds the first-level comment row's avatar, root layout, expandable comment text, like count,
 * nickname, time and comment icon. The class is abstract, so it is only built through a subclass,
 * which passes the views found in the inflated row to the constructor, in the order the parameters
 * list them.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvinix.imsearch.widget.ExpandTextView;

public abstract class CommendLayoutFirstBinding extends androidx.databinding.ViewDataBinding {
    public final ImageView firstImgAvatar;
    public final ConstraintLayout rootLayout;
    /**
     * Typed as ExpandTextView rather than TextView, so callers reach that widget's own methods
     * through this field.
     */
    public final ExpandTextView firstTvCommentContent;
    public final TextView firstTvCommentLike;
    public final TextView firstTvCommentNickname;
    public final TextView firstTvTime;
    public final ImageView ivComment;

    protected CommendLayoutFirstBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView firstImageLike, ImageView firstImgAvatar, ImageView firstIvLabelAuthor, ImageView firstIvLabelMy, LinearLayout firstRlLike, ConstraintLayout rootLayout
        , ExpandTextView firstTvCommentContent, TextView firstTvCommentLike, TextView firstTvCommentNickname, TextView firstTvReply, TextView firstTvTime, ImageView ivComment
        ) {
        // The base constructor runs first and takes the root. After that, each final field is
        // assigned exactly once and never changes for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount
            );
        this.firstImgAvatar = firstImgAvatar;
        this.rootLayout = rootLayout;
        this.firstTvCommentContent = firstTvCommentContent;
        this.firstTvCommentLike = firstTvCommentLike;
        this.firstTvCommentNickname = firstTvCommentNickname;
        this.firstTvTime = firstTvTime;
        this.ivComment = ivComment;
    }
}
