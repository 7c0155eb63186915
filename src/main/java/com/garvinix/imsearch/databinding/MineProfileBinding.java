/*
 * Fills the personal profile screen from a UserEntity: counts, ID, name, description, VIP and
 * certification markers, album visibility and the default avatar. setUser or invalidateAll records
 * a dirty bit and calls requestRebind. executeBindings later takes and clears the bits under the
 * lock, reads the user once, derives each display value and writes it to the views. The views come
 * from FragmentPersonalBinding plus six held here, all placed by mapBindings into a 46-slot array.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;
import com.garvinix.imsearch.util.DateFormatter;

/**
 * Binds a UserEntity onto the profile views of FragmentPersonalBinding. Dirty bit 0x1 means the
 * user was replaced, and 0x2 means a full rebind. Every user-driven view is refreshed when either
 * bit is set.
 */
public class MineProfileBinding extends FragmentPersonalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 15 to 45 belong to views found by id, slots 1 to 14 hold the views that
        // expressions write to, and slot 0 is the root.
        sViewsWithIds.put(R.id.app_bar_layout, 15);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 16);
        sViewsWithIds.put(R.id.avatar_container, 17);
        sViewsWithIds.put(R.id.flex_tags, 18);
        sViewsWithIds.put(R.id.toolbar, 19);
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
        sViewsWithIds.put(R.id.btn_setting_dou, 33);
        sViewsWithIds.put(R.id.btn_visit_history, 34);
        sViewsWithIds.put(R.id.btn_verify, 35);
        sViewsWithIds.put(R.id.btn_modify_wechat, 36);
        sViewsWithIds.put(R.id.btn_modify_wechat_oppo, 37);
        sViewsWithIds.put(R.id.tv_age, 38);
        sViewsWithIds.put(R.id.btnMyMoment, 39);
        sViewsWithIds.put(R.id.btn_mine_score, 40);
        sViewsWithIds.put(R.id.btn_question_feedback, 41);
        sViewsWithIds.put(R.id.btn_online_service, 42);
        sViewsWithIds.put(R.id.tv_location, 43);
        sViewsWithIds.put(R.id.btn_qrcode, 44);
        sViewsWithIds.put(R.id.btn_setting, 45);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    @NonNull
    private final android.widget.TextView diamondText;
    @NonNull
    private final android.widget.TextView albumHintText;
    @NonNull
    private final android.widget.ImageView videoBadge;
    @NonNull
    private final android.widget.TextView likeCountText;
    @NonNull
    private final android.widget.TextView receivedLikeText;

    public MineProfileBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 46 covers indexes 0 through 45, the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private MineProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow FragmentPersonalBinding's constructor order, which jumps between slots
        // (13, 15, 1, 17 and so on), so each cast must be checked against the slot map when the
        // layout changes.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.google.android.material.appbar.AppBarLayout) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.Button) bindings[21]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.Button) bindings[40]
            , (android.widget.Button) bindings[36]
            , (android.widget.Button) bindings[37]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.Button) bindings[39]
            , (android.widget.TextView) bindings[29]
            , (android.widget.Button) bindings[42]
            , (android.widget.Button) bindings[44]
            , (android.widget.Button) bindings[41]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[45]
            , (android.widget.Button) bindings[33]
            , (android.widget.Button) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.Button) bindings[35]
            , (android.widget.Button) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.core.widget.NestedScrollView) bindings[22]
            , (android.widget.LinearLayout) bindings[31]
            , (com.google.android.flexbox.FlexboxLayout) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[38]
            , (com.garvinix.imsearch.widget.CornerTextView) bindings[43]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            );
        // Views that executeBindings writes to have their tags cleared once mapBindings has
        // located them.
        this.recyclerView.setTag(null);
        this.avatar.setTag(null);
        this.btnRecharge.setTag(null);
        this.ivBadge.setTag(null);
        // The root and five bound views are held as private fields here rather than passed to the
        // superclass.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.diamondText = (android.widget.TextView) bindings[10];
        this.diamondText.setTag(null);
        this.albumHintText = (android.widget.TextView) bindings[14];
        this.albumHintText.setTag(null);
        this.videoBadge = (android.widget.ImageView) bindings[6];
        this.videoBadge.setTag(null);
        this.likeCountText = (android.widget.TextView) bindings[8];
        this.likeCountText.setTag(null);
        this.receivedLikeText = (android.widget.TextView) bindings[9];
        this.receivedLikeText.setTag(null);
        this.tvSign.setTag(null);
        this.tvFans.setTag(null);
        this.tvFollow.setTag(null);
        this.ivVip.setTag(null);
        this.tvLevel.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with every bit set, and invalidateAll then narrows it to 0x2, so the
        // first pass runs both the user-driven writes and the avatar default.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops a pending 0x1, which loses nothing because every
                // 0x1 check also accepts 0x2.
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
        // Only the user variable is recognised; any other id returns false so the caller can tell
        // it was not applied.
        if (com.garvinix.imsearch.BR.user == variableId) {
            setUser((com.garvinix.imsearch.entity.UserEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.garvinix.imsearch.entity.UserEntity User) {
        // mUser is written outside the lock and the dirty bit inside it. executeBindings reads
        // mUser when it runs, not the value at the time of this call.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Registered property listeners are told of the change before the rebind is scheduled.
        notifyPropertyChanged(5);
        // Bit 0x1 alone skips the avatar load, which only a full rebind with 0x2 triggers.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so change reports always return false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setUser that arrives during
            // this pass sets a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand in for a null user. Counts become "0", and vip_level 0 with an
        // empty album gives the non-VIP and no-album branches.
        int userVipLevel = 0;
        int userCertLevel = 0;
        int userDiamond = 0;
        int userLikeNumber = 0;
        int userReceivedLikeNumber = 0;
        java.lang.String vipExpireTime = null;
        java.util.List<com.garvinix.imsearch.entity.AlbumEntity> userMyAlbum = null;
        int userHasVideoAlbum = 0;
        boolean userIsIsVip = false;
        java.lang.String userDesc = null;
        int albumItR0 = 0;
        java.lang.String userUserId = null;
        java.lang.String userUsername = null;
        boolean isVipLevel0 = false;
        java.lang.String valueOfUserDiamond = null;
        boolean isCertLevel02 = false;
        // mUser is read once into a local, so every step in this pass sees the same user even if
        // setUser runs meanwhile.
        com.garvinix.imsearch.entity.UserEntity user = mUser;
        java.lang.String valueOfUserReceivedLikeNumber = null;
        boolean albumIsGtB = false;
        java.lang.String vipButtonText = null;
        java.lang.String stringIDUserUserId = null;
        boolean hasVideoAlbum = false;
        java.lang.String valueOfUserLikeNumber = null;

        // Either bit enters the user block: 0x1 from setUser or 0x2 from invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {



                // All fields are read here so each later step works on locals; with a null user
                // every read is skipped and the defaults above remain.
                if (user != null) {
                    // read user.vip_level
                    userVipLevel = user.getVip_level();
                    // read user.cert_level
                    userCertLevel = user.getCert_level();
                    // read user.diamond
                    userDiamond = user.getDiamond();
                    // read user.like_number
                    userLikeNumber = user.getLike_number();
                    // read user.received_like_number
                    userReceivedLikeNumber = user.getReceived_like_number();
                    // read user.isVip()
                    userIsIsVip = user.isVip();
                    // read user.my_album
                    userMyAlbum = user.getMy_album();
                    // read user.has_video_album
                    userHasVideoAlbum = user.getHas_video_album();
                    // read user.desc
                    userDesc = user.getDesc();
                    // read user.userId()
                    userUserId = user.userId();
                    // read user.username
                    userUsername = user.getUsername();
                }
            // 0x80 marks a VIP user and is tested below to decide whether the expiry date is read
            // and normalized.
            if ((dirtyFlags & 0x3L) != 0) {
                if(userIsIsVip) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read String.valueOf(user.received_like_number)
                valueOfUserReceivedLikeNumber = java.lang.String.valueOf(userReceivedLikeNumber);


                // read user.vip_level > 0
                isVipLevel0 = (userVipLevel) > (0);
            // vip_level > 0 drives both ivVip's visibility and the recharge button label. For
            // vip_level 2 the first label is chosen; for 0 or a negative value the second is
            // chosen.
            if((dirtyFlags & 0x3L) != 0) {
                if(isVipLevel0) {
                        dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x400L;
                }
            }


                // read user.vip_level > 0 ? "立即续费" : "立即开通"
                vipButtonText = ((isVipLevel0) ? ("立即续费") : ("立即开通"));


                // read "ID：" + (user.userId)
                stringIDUserUserId = ("ID：") + (userUserId);


                // read String.valueOf(user.diamond)
                valueOfUserDiamond = java.lang.String.valueOf(userDiamond);


                // read user.cert_level == 2
                isCertLevel02 = (userCertLevel) == (2);
            // cert_level must equal exactly 2 for ivBadge to show, so 1 or 3 hides it.
            if((dirtyFlags & 0x3L) != 0) {
                if(isCertLevel02) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read user.has_video_album == 1
                hasVideoAlbum = (userHasVideoAlbum) == (1);
            // has_video_album must equal exactly 1 for videoBadge to show.
            if((dirtyFlags & 0x3L) != 0) {
                if(hasVideoAlbum) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read String.valueOf(user.like_number)
                valueOfUserLikeNumber = java.lang.String.valueOf(userLikeNumber);


                // read user.myAlbum != null ? user.myAlbum.size() : 0
                albumItR0 = (userMyAlbum != null) ? userMyAlbum.size() : 0;


                // read user.myAlbum.size() > 0
                albumIsGtB = (albumItR0) > (0);
            // A null album list counts as size 0, so recyclerView is hidden and albumHintText
            // shown; a list of 3 shows the list and hides the hint.
            if((dirtyFlags & 0x3L) != 0) {
                if(albumIsGtB) {
                        dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x4000L;
                }
            }
        }

        // The expiry date is fetched only for a VIP user and passed through
        // DateFormatter.normalizeDate before display.
        if ((dirtyFlags & 0x80L) != 0) {

                    // read user.vip_expire_time
                    vipExpireTime = (user != null) ? user.getVip_expire_time() : null;

                // read DateFormatter.normalizeDate(user.vip_expire_time)
                vipExpireTime = DateFormatter.normalizeDate(vipExpireTime);
        }
        // When the user part is dirty, a non-VIP user gets the fixed promotion text in place of a
        // date. With neither bit set, the value is reset to null and no view below is written.
        if ((dirtyFlags & 0x3L) != 0) {
            // users without VIP see the promotion text instead of an expiry date
            if (!userIsIsVip) {
                vipExpireTime = "尊享VIP免费特权";
            }
        }
        else {
            vipExpireTime = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // recyclerView and albumHintText take opposite states from the same album size check,
            // so exactly one of them is visible.
            this.recyclerView.setVisibility(((albumIsGtB)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnRecharge, vipButtonText);
            this.ivBadge.setVisibility(((isCertLevel02)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // Numbers are shown through String.valueOf, so a diamond count of 1200 appears as
            // "1200" with no grouping.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.diamondText, valueOfUserDiamond);
            this.albumHintText.setVisibility(((albumIsGtB)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            this.videoBadge.setVisibility(((hasVideoAlbum)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountText, valueOfUserLikeNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receivedLikeText, valueOfUserReceivedLikeNumber);
            // tvSign shows "ID：" followed by the user id, tvFans shows the username, and tvFollow
            // shows the description.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSign, stringIDUserUserId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFans, userUsername);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollow, userDesc);
            // ivVip and the btnRecharge label follow vip_level > 0, while tvLevel follows isVip(). The
            // two conditions are computed independently.
            this.ivVip.setVisibility(((isVipLevel0)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // tvLevel receives the normalized expiry date for a VIP user and the promotion text
            // otherwise.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLevel, vipExpireTime);
        }
        // The avatar is set only on a full rebind, never on setUser alone; ImageLoader.loadImage
        // is passed a null source and the def_avatar_round drawable.
        if ((dirtyFlags & 0x2L) != 0) {

            {
                com.garvinix.imsearch.binding.ImageLoader.loadImage(this.avatar, null, java.lang.Boolean.TRUE,
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.def_avatar_round),
                        null, null, null);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
