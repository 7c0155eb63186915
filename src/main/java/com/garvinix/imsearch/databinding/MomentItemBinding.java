package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinix.imsearch.entity.MomentEntity;

/**
 * Holds the views of one moment row: 37 views in all, including nine media frames and eight badge
 * icons, each kept in a final field.
 */
public abstract class MomentItemBinding extends androidx.databinding.ViewDataBinding {
    protected MomentEntity mMoment;
    public final RecyclerView commentList;
    public final ImageView avatarImage;
    public final TextView nicknameText;
    public final TextView timeText;
    public final ImageButton moreButton;
    public final TextView contentText;
    /**
     * Nine numbered frames, mediaFrame1 to mediaFrame9, received in that order; there is no list
     * form, so each one is reached through its own field.
     */
    public final FrameLayout mediaFrame1;
    public final FrameLayout mediaFrame2;
    public final FrameLayout mediaFrame3;
    public final FrameLayout mediaFrame4;
    public final FrameLayout mediaFrame5;
    public final FrameLayout mediaFrame6;
    public final FrameLayout mediaFrame7;
    public final FrameLayout mediaFrame8;
    public final FrameLayout mediaFrame9;
    public final LinearLayout actionLayout;
    public final ImageView likeIcon;
    public final ImageView commentIcon;
    public final ImageView shareIcon;
    public final ImageView giftIcon;
    public final ImageView extraIcon;
    /**
     * Eight badge icons, badgeIcon1 to badgeIcon8, received in that order after extraIcon and
     * before vipIcon.
     */
    public final ImageView badgeIcon1;
    public final ImageView badgeIcon2;
    public final ImageView badgeIcon3;
    public final ImageView badgeIcon4;
    public final ImageView badgeIcon5;
    public final ImageView badgeIcon6;
    public final ImageView badgeIcon7;
    public final ImageView badgeIcon8;
    public final ImageView vipIcon;
    public final TextView likeCountText;
    public final TextView commentCountText;
    public final TextView shareCountText;
    public final PlayerView videoPlayer;
    public final TextView locationText;
    public final TextView distanceText;
    public final TextView timeAgoText;

    /**
     * Argument order must match the implementing class exactly: of the 37 views, 15 are
     * ImageViews, 9 are TextViews and 9 are FrameLayouts, so a swap within one type still compiles
     * but binds the wrong view.
     */
    protected MomentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView commentList, ImageView avatarImage, TextView nicknameText, TextView timeText, ImageButton moreButton, TextView contentText, FrameLayout mediaFrame1, FrameLayout mediaFrame2, FrameLayout mediaFrame3
        , FrameLayout mediaFrame4, FrameLayout mediaFrame5, FrameLayout mediaFrame6, FrameLayout mediaFrame7, FrameLayout mediaFrame8, FrameLayout mediaFrame9, LinearLayout actionLayout, ImageView likeIcon, ImageView commentIcon
        , ImageView shareIcon, ImageView giftIcon, ImageView extraIcon, ImageView badgeIcon1, ImageView badgeIcon2, ImageView badgeIcon3, ImageView badgeIcon4, ImageView badgeIcon5, ImageView badgeIcon6
        , ImageView badgeIcon7, ImageView badgeIcon8, ImageView vipIcon, TextView likeCountText, TextView commentCountText, TextView shareCountText, PlayerView videoPlayer, TextView locationText, TextView distanceText, TextView timeAgoText
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.commentList = commentList;
        this.avatarImage = avatarImage;
        this.nicknameText = nicknameText;
        this.timeText = timeText;
        this.moreButton = moreButton;
        this.contentText = contentText;
        this.mediaFrame1 = mediaFrame1;
        this.mediaFrame2 = mediaFrame2;
        this.mediaFrame3 = mediaFrame3;
        this.mediaFrame4 = mediaFrame4;
        this.mediaFrame5 = mediaFrame5;
        this.mediaFrame6 = mediaFrame6;
        this.mediaFrame7 = mediaFrame7;
        this.mediaFrame8 = mediaFrame8;
        this.mediaFrame9 = mediaFrame9;
        this.actionLayout = actionLayout;
        this.likeIcon = likeIcon;
        this.commentIcon = commentIcon;
        this.shareIcon = shareIcon;
        this.giftIcon = giftIcon;
        this.extraIcon = extraIcon;
        this.badgeIcon1 = badgeIcon1;
        this.badgeIcon2 = badgeIcon2;
        this.badgeIcon3 = badgeIcon3;
        this.badgeIcon4 = badgeIcon4;
        this.badgeIcon5 = badgeIcon5;
        this.badgeIcon6 = badgeIcon6;
        this.badgeIcon7 = badgeIcon7;
        this.badgeIcon8 = badgeIcon8;
        this.vipIcon = vipIcon;
        this.likeCountText = likeCountText;
        this.commentCountText = commentCountText;
        this.shareCountText = shareCountText;
        this.videoPlayer = videoPlayer;
        this.locationText = locationText;
        this.distanceText = distanceText;
        this.timeAgoText = timeAgoText;
    }

    /**
     * Accepts null, so implementations must cope with no moment being set.
     */
    public abstract void setMoment(@androidx.annotation.Nullable MomentEntity moment);

}
