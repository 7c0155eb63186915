/*
 * Fills a user profile screen from the UserEntity in mUser. It sets the counts, ID, name,
 * description, VIP action and expiry texts, and the visibility of the VIP, certification, video
 * and album views. invalidateAll sets bit 0x2. executeBindings takes and clears mDirtyFlags under
 * the lock, reads the user's fields once when 0x1 or 0x2 is set, derives texts and visibility
 * values, adds a branch bit for each condition, and writes all those views in one block. Bit
 * 0x200, set when user.isVip() is true, also gates formatting the expiry time, and the default
 * round avatar is applied only on the 0x2 full rebind.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvinix.imsearch.R;

public class UserProfileBindingImpl extends UserInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty-two id-only views go to slots 15 to 36. Slots 0 to 14 are left for views found by
        // their binding tags, giving the 37 slots requested from mapBindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 15);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 16);
        sViewsWithIds.put(R.id.avatar_container, 17);
        sViewsWithIds.put(R.id.tag_layout, 18);
        sViewsWithIds.put(R.id.tool_bar, 19);
        sViewsWithIds.put(R.id.tvTitle, 20);
        sViewsWithIds.put(R.id.btn_edit, 21);
        sViewsWithIds.put(R.id.scroll_view, 22);
        sViewsWithIds.put(R.id.numLayout, 23);
        sViewsWithIds.put(R.id.btn_my_like, 24);
        sViewsWithIds.put(R.id.btn_like_me, 25);
        sViewsWithIds.put(R.id.btn_my_diamond, 26);
        sViewsWithIds.put(R.id.vipLayout, 27);
        sViewsWithIds.put(R.id.cl_album, 28);
        sViewsWithIds.put(R.id.btn_my_upload, 29);
        sViewsWithIds.put(R.id.btn_upload, 30);
        sViewsWithIds.put(R.id.share_link_layout, 31);
        sViewsWithIds.put(R.id.btn_share_link, 32);
        sViewsWithIds.put(R.id.btnMyMoment, 33);
        sViewsWithIds.put(R.id.btn_mine_score, 34);
        sViewsWithIds.put(R.id.btn_question_feedback, 35);
        sViewsWithIds.put(R.id.btn_setting, 36);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mContainer;
    @NonNull
    private final android.widget.TextView mDiamondText;
    @NonNull
    private final android.widget.TextView mAlbumTitle;
    @NonNull
    private final android.widget.ImageView mVideoIcon;
    @NonNull
    private final android.widget.TextView mLikeCount;
    @NonNull
    private final android.widget.TextView mReceivedLikeCount;

    public UserProfileBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private UserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the superclass parameter type at its position, so a slot holding a
        // different view type throws ClassCastException when the binding is created.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.google.android.material.appbar.AppBarLayout) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.Button) bindings[21]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.Button) bindings[34]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.Button) bindings[33]
            , (android.widget.TextView) bindings[29]
            , (android.widget.Button) bindings[35]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[36]
            , (android.widget.Button) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.core.widget.NestedScrollView) bindings[22]
            , (android.widget.LinearLayout) bindings[31]
            , (com.google.android.flexbox.FlexboxLayout) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            );
        // The fifteen setTag(null) calls that follow match the fifteen tag-found slots 0 to 14,
        // and remove the binding tags once mapBindings has read them.
        this.recyclerView.setTag(null);
        this.avatar.setTag(null);
        this.actionButton.setTag(null);
        this.closeIcon.setTag(null);
        this.mContainer = (android.widget.FrameLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mDiamondText = (android.widget.TextView) bindings[10];
        this.mDiamondText.setTag(null);
        this.mAlbumTitle = (android.widget.TextView) bindings[14];
        this.mAlbumTitle.setTag(null);
        this.mVideoIcon = (android.widget.ImageView) bindings[6];
        this.mVideoIcon.setTag(null);
        this.mLikeCount = (android.widget.TextView) bindings[8];
        this.mLikeCount.setTag(null);
        this.mReceivedLikeCount = (android.widget.TextView) bindings[9];
        this.mReceivedLikeCount.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.vipIcon.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, the full-rebind bit, which also drives the default avatar load in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Takes no variables here: the value is dropped and true is returned for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under one lock, so a change arriving during the pass
            // sets new bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userReceivedLikeNumber = null;
        java.lang.String androidStringUserUsername = null;
        java.lang.String userIdText = null;
        java.lang.String userDiamondText = null;
        java.lang.String userLikeNumberText = null;
        java.lang.String userDesc = null;
        java.lang.String actionText = null;
        java.lang.String vipExpireText = null;
        boolean userIsVip = false;
        int vipLevelVisibility = 0;
        int certLevelVisibility = 0;
        int videoAlbumVisibility = 0;
        int emptyAlbumVisibility = 0;
        int albumListVisibility = 0;
        // Reads mUser once, so every value in this pass comes from the same entity.
        com.garvinix.imsearch.entity.UserEntity user = mUser;

        // 0x3: the user changed or everything is rebound
        if ((dirtyFlags & 0x3L) != 0) {
            // These defaults stand when user is null: every count is 0, userIsVip is false and the
            // album list is null, so the screen shows 0 counts, the non-VIP texts and the
            // empty-album title.
            int receivedLikeNumber = 0;
            int userVipLevel = 0;
            int userCertLevel = 0;
            java.lang.String userId = null;
            int userDiamond = 0;
            int userHasVideoAlbum = 0;
            int userLikeNumber = 0;
            java.util.List<com.garvinix.imsearch.entity.AlbumEntity> userAlbum = null;

                // The eleven reads sit in one guarded block, so a null user skips all of them
                // together.
                if (user != null) {
                    // read user.receivedLikeNumber
                    receivedLikeNumber = user.getReceived_like_number();
                    // read user.username
                    androidStringUserUsername = user.getUsername();
                    // read user.vipLevel
                    userVipLevel = user.getVip_level();
                    // read user.certLevel
                    userCertLevel = user.getCert_level();
                    // read user.userId()
                    userId = user.userId();
                    // read user.diamond
                    userDiamond = user.getDiamond();
                    // read user.isVip()
                    userIsVip = user.isVip();
                    // read user.hasVideoAlbum
                    userHasVideoAlbum = user.getHas_video_album();
                    // read user.likeNumber
                    userLikeNumber = user.getLike_number();
                    // read user.album
                    userAlbum = user.getAlbum();
                    // read user.desc
                    userDesc = user.getDesc();
                }

                // Records which isVip branch was taken; 0x200 is the bit the expiry-time block
                // below tests.
                if((dirtyFlags & 0x3L) != 0) {
                    if(userIsVip) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read String.valueOf(user.receivedLikeNumber)
                userReceivedLikeNumber = java.lang.String.valueOf(receivedLikeNumber);
                // read (user.vipLevel) > (0)
                boolean userVipLevelPositive = (userVipLevel) > (0);
                // read (user.certLevel) == (2)
                boolean userCertLevelIsTwo = (userCertLevel) == (2);
                // read "ID："+user.userId()
                userIdText = ("ID："+userId);
                // read String.valueOf(user.diamond)
                userDiamondText = java.lang.String.valueOf(userDiamond);
                // read (user.hasVideoAlbum) == (1)
                boolean userHasVideoAlbumIsOne = (userHasVideoAlbum) == (1);
                // read String.valueOf(user.likeNumber)
                userLikeNumberText = java.lang.String.valueOf(userLikeNumber);
            // Adds branch bits for vipLevel > 0 (0x80 and 0x2000, else 0x40 and 0x1000), certLevel
            // == 2 (0x800, else 0x400) and hasVideoAlbum == 1 (0x8000, else 0x4000). They change
            // only the local snapshot, not mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(userVipLevelPositive) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userCertLevelIsTwo) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userHasVideoAlbumIsOne) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

            // A null album list counts as size 0, so it takes the empty-album branch.
            int userAlbumSize = 0;
            if (userAlbum != null) {
                // read user.album.size()
                userAlbumSize = userAlbum.size();
            }

                // read (user.vipLevel) > (0) ? "立即续费" : "立即开通"
                actionText = (userVipLevelPositive) ? ("立即续费") : ("立即开通");
                // For example, vipLevel 2, certLevel 1 and hasVideoAlbum 1 make vipIcon VISIBLE,
                // closeIcon GONE and mVideoIcon VISIBLE; vipLevel 0 picks the second action
                // literal above.
                vipLevelVisibility = (userVipLevelPositive) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                certLevelVisibility = (userCertLevelIsTwo) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                videoAlbumVisibility = (userHasVideoAlbumIsOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read (user.album.size()) > (0)
                boolean userAlbumSizeGT = (userAlbumSize) > (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(userAlbumSizeGT) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // The two values are always opposite: with 3 albums the list is VISIBLE and the
                // empty title GONE, and with 0 albums or a null list it is the reverse.
                emptyAlbumVisibility = (userAlbumSizeGT) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                albumListVisibility = (userAlbumSizeGT) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // 0x200: the user is a VIP, so the expiry date is shown
        if ((dirtyFlags & 0x200L) != 0) {
                // read user.vipExpireTime
                vipExpireText = com.garvinix.imsearch.util.DateFormatter.normalizeDate(user != null ? user.getVip_expire_time() : null);
        }

        // Non-VIP users get the fixed literal instead of the formatted date. The else branch
        // leaves the text null, but views are written only when a 0x3 bit is set, so that null is
        // never applied.
        if ((dirtyFlags & 0x3L) != 0) {
                // read user.isVip() ? user.vipExpireTime : "尊享VIP免费特权"
                vipExpireText = (userIsVip) ? (vipExpireText) : ("尊享VIP免费特权");
        }
        else {
                vipExpireText = null;
        }
        // Every text and visibility is rewritten together, so a pass with only bit 0x1 still
        // refreshes the whole profile except the avatar.
        if ((dirtyFlags & 0x3L) != 0) {
            this.recyclerView.setVisibility(albumListVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, actionText);
            this.closeIcon.setVisibility(certLevelVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mDiamondText, userDiamondText);
            this.mAlbumTitle.setVisibility(emptyAlbumVisibility);
            this.mVideoIcon.setVisibility(videoAlbumVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mLikeCount, userLikeNumberText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mReceivedLikeCount, userReceivedLikeNumber);
            // titleText shows the "ID：" string and subtitleText the username, while priceText gets
            // the description and descriptionText the VIP expiry text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, userIdText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, androidStringUserUsername);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, userDesc);
            this.vipIcon.setVisibility(vipLevelVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, vipExpireText);
        }
        // Only a pass carrying bit 0x2 reaches this point, so the default rounded avatar drawable
        // is applied at creation and after invalidateAll, but not when only 0x1 is set; the other
        // loadImage arguments are constants.
        if ((dirtyFlags & 0x2L) != 0) {
            // read AppCompatResources.getDrawable(avatar.getContext(), R.drawable.def_avatar_round)
            com.garvinix.imsearch.binding.ImageLoader.loadImage(this.avatar, null, Boolean.TRUE,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.def_avatar_round),
                    null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
