/*
 * Holds the views of one moment row and the MomentEntity bound to it. The views are a nested
 * comment list, the author's avatar, name and icons, the post text, nine media frames, an action
 * bar with comment, share and gift icons, nine badge icons, counters, a media3 video player, and
 * location and distance texts. The constructor gives its first three arguments to ViewDataBinding
 * and stores 37 views in final fields. Subclasses implement setMoment, and getMoment only reads
 * the protected mMoment.
 */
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

public abstract class ItemMomentBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Protected so a setMoment implementation can keep the moment here. This class never writes
     * it, so it is null until that happens.
     */
    protected MomentEntity mMoment;
    /**
     * Unlike the conversation and like-list bindings, these view fields carry no nullness
     * annotations.
     */
    public final RecyclerView commentList;
    public final ImageView avatar;
    public final TextView btnChat;
    public final TextView time;
    public final ImageButton delete;
    public final TextView contentText;
    /**
     * Nine frames, mediaFrame1 to flThreeTwoAlbum, received in that order; there is no list
     * form, so each one is reached through its own field.
     */
    public final FrameLayout mediaFrame1;
    /**
     * Second of the nine frames in constructor order, placed right after mediaFrame1.
     */
    public final FrameLayout flLikeUser;
    public final FrameLayout flSecondOneAlbum;
    public final FrameLayout flSecondTwoAlbum;
    public final FrameLayout flSingleAlbum;
    public final FrameLayout mediaFrame6;
    public final FrameLayout flThreeOneAlbum;
    public final FrameLayout flThreeThreeAlbum;
    public final FrameLayout flThreeTwoAlbum;
    public final LinearLayout actionLayout;
    public final ImageView certIcon;
    public final ImageView commentIcon;
    public final ImageView shareIcon;
    public final ImageView giftIcon;
    /**
     * Comes right after giftIcon and before badgeIcon1, which makes nine badge icons in all.
     */
    public final ImageView badgeIcon0;
    /**
     * Eight badge icons, badgeIcon1 to badgeIcon8, received in that order after badgeIcon0 and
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
    public final TextView likeNum;
    public final TextView commentCountText;
    public final TextView shareCountText;
    /**
     * A media3 PlayerView, the only player surface in this row, so the row needs the media3 UI
     * library present.
     */
    public final PlayerView videoPlayer;
    public final TextView locationText;
    public final TextView distanceText;
    public final TextView userName;

    /**
     * The 37 views follow the three ViewDataBinding arguments in one fixed order: 1 RecyclerView,
     * 15 ImageViews, 1 ImageButton, 9 TextViews, 9 FrameLayouts, 1 LinearLayout and 1 PlayerView.
     * Runs of same-typed neighbours, such as the nine frames or badgeIcon0 to badgeIcon8, mean a
     * shifted argument still compiles but lands in the wrong field, so every caller must keep this
     * order.
     */
    protected ItemMomentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView commentList, ImageView avatar, TextView btnChat, TextView time, ImageButton delete, TextView contentText, FrameLayout mediaFrame1, FrameLayout flLikeUser, FrameLayout flSecondOneAlbum
        , FrameLayout flSecondTwoAlbum, FrameLayout flSingleAlbum, FrameLayout mediaFrame6, FrameLayout flThreeOneAlbum, FrameLayout flThreeThreeAlbum, FrameLayout flThreeTwoAlbum, LinearLayout actionLayout, ImageView certIcon, ImageView commentIcon
        , ImageView shareIcon, ImageView giftIcon, ImageView badgeIcon0, ImageView badgeIcon1, ImageView badgeIcon2, ImageView badgeIcon3, ImageView badgeIcon4, ImageView badgeIcon5, ImageView badgeIcon6
        , ImageView badgeIcon7, ImageView badgeIcon8, ImageView vipIcon, TextView likeNum, TextView commentCountText, TextView shareCountText, PlayerView videoPlayer, TextView locationText, TextView distanceText, TextView userName
        ) {
        // Must run before any field assignment, since Java requires the super call first.
        super(_bindingComponent, _root, _localFieldCount
            );
        this.commentList = commentList;
        this.avatar = avatar;
        this.btnChat = btnChat;
        this.time = time;
        this.delete = delete;
        this.contentText = contentText;
        this.mediaFrame1 = mediaFrame1;
        this.flLikeUser = flLikeUser;
        this.flSecondOneAlbum = flSecondOneAlbum;
        this.flSecondTwoAlbum = flSecondTwoAlbum;
        this.flSingleAlbum = flSingleAlbum;
        this.mediaFrame6 = mediaFrame6;
        this.flThreeOneAlbum = flThreeOneAlbum;
        this.flThreeThreeAlbum = flThreeThreeAlbum;
        this.flThreeTwoAlbum = flThreeTwoAlbum;
        this.actionLayout = actionLayout;
        this.certIcon = certIcon;
        this.commentIcon = commentIcon;
        this.shareIcon = shareIcon;
        this.giftIcon = giftIcon;
        this.badgeIcon0 = badgeIcon0;
        this.badgeIcon1 = badgeIcon1;
        this.badgeIcon2 = badgeIcon2;
        this.badgeIcon3 = badgeIcon3;
        this.badgeIcon4 = badgeIcon4;
        this.badgeIcon5 = badgeIcon5;
        this.badgeIcon6 = badgeIcon6;
        this.badgeIcon7 = badgeIcon7;
        this.badgeIcon8 = badgeIcon8;
        this.vipIcon = vipIcon;
        this.likeNum = likeNum;
        this.commentCountText = commentCountText;
        this.shareCountText = shareCountText;
        this.videoPlayer = videoPlayer;
        this.locationText = locationText;
        this.distanceText = distanceText;
        this.userName = userName;
    }

    /**
     * Abstract, and null is allowed, so implementations must cope with a missing moment.
     */
    public abstract void setMoment(@androidx.annotation.Nullable MomentEntity moment);

    /**
     * Returns mMoment as it stands, with no copy or default.
     */
    @androidx.annotation.Nullable
    public MomentEntity getMoment() {
        return mMoment;
    }

}
