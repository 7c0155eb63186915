/*
 * Binds the user-detail screen to a UserEntity model. On each pass it reads the user's name,
 * avatar, levels, distance, last-seen text, estimate score and total, and album. It turns these
 * into texts and VISIBLE or GONE values and writes them to the views. It also holds one included
 * child binding, which it invalidates, checks for pending work, and executes after its own views
 * on every pass. Bits 0x2 (model set) and 0x8 (initial bind) drive the user-derived updates, while
 * bit 0x1 from the child leads only to the child being run.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garvinix.imsearch.R;
import com.garvinix.imsearch.entity.AlbumEntity;
import com.garvinix.imsearch.entity.EstimateEntity;
import com.garvinix.imsearch.entity.UserEntity;
import com.garvinix.imsearch.ui.view.CenterButton;
import com.garvinix.imsearch.viewmodel.CanTalkViewModel;

import java.util.List;

public class UserDetailBinding extends UserDetailBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The bindings array holds 45 slots. The id map below fills 17 to 44, and slot 0 is the
        // root.
        sIncludes = new ViewDataBinding.IncludedLayouts(45);
        // The view at index 9 includes layout_unlock_wechat. Its binding takes slot 16 and is
        // passed to super as unlockLayout.
        sIncludes.setIncludes(9, new String[] {"layout_unlock_wechat"}, new int[] {16}, new int[] {R.layout.layout_unlock_wechat});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 17);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 18);
        sViewsWithIds.put(R.id.bg_avatar, 19);
        sViewsWithIds.put(R.id.root_layout, 20);
        sViewsWithIds.put(R.id.info_layout, 21);
        sViewsWithIds.put(R.id.vip_icon, 22);
        sViewsWithIds.put(R.id.footer_text, 23);
        sViewsWithIds.put(R.id.label_layout, 24);
        sViewsWithIds.put(R.id.label_video, 25);
        sViewsWithIds.put(R.id.flex_layout, 26);
        sViewsWithIds.put(R.id.toolbar, 27);
        sViewsWithIds.put(R.id.btn_more, 28);
        sViewsWithIds.put(R.id.scroll_view, 29);
        sViewsWithIds.put(R.id.price_text, 30);
        sViewsWithIds.put(R.id.cl_album, 31);
        sViewsWithIds.put(R.id.gallery, 32);
        sViewsWithIds.put(R.id.desc_text, 33);
        sViewsWithIds.put(R.id.bottom_bar, 34);
        sViewsWithIds.put(R.id.title_text, 35);
        sViewsWithIds.put(R.id.subtitle_text, 36);
        sViewsWithIds.put(R.id.btn_see_ip, 37);
        sViewsWithIds.put(R.id.interest_layout, 38);
        sViewsWithIds.put(R.id.btn_estimate, 39);
        sViewsWithIds.put(R.id.header_layout, 40);
        sViewsWithIds.put(R.id.btn_all_moment, 41);
        sViewsWithIds.put(R.id.photo_grid, 42);
        sViewsWithIds.put(R.id.btn_chat, 43);
        sViewsWithIds.put(R.id.btn_like, 44);
    }

    private final CoordinatorLayout rootLayout2;
    private final TextView tvAvgScore;
    private final LinearLayout llContainer;

    public UserDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private UserDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to super is a single observable slot, slot 0, which onFieldChange routes to
        // the included binding.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[10]
            , (AppBarLayout) bindings[17]
            , (ImageView) bindings[1]
            , (ImageView) bindings[6]
            , (ImageView) bindings[19]
            , (TextView) bindings[41]
            , (CenterButton) bindings[43]
            , (TextView) bindings[39]
            , (CenterButton) bindings[44]
            , (ImageButton) bindings[28]
            , (CenterButton) bindings[37]
            , (ConstraintLayout) bindings[31]
            , (CollapsingToolbarLayout) bindings[18]
            , (TextView) bindings[12]
            , (TextView) bindings[8]
            , (RelativeLayout) bindings[34]
            , (TextView) bindings[32]
            , (FlexboxLayout) bindings[38]
            , (ImageView) bindings[22]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[24]
            , (ImageView) bindings[25]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[21]
            , (RelativeLayout) bindings[40]
            , (RecyclerView) bindings[42]
            , (TextView) bindings[11]
            , (TextView) bindings[15]
            , (RecyclerView) bindings[14]
            , (NestedScrollView) bindings[29]
            , (FlexboxLayout) bindings[26]
            , (Toolbar) bindings[27]
            , (TextView) bindings[35]
            , (TextView) bindings[36]
            , (TextView) bindings[30]
            , (TextView) bindings[33]
            , (TextView) bindings[23]
            , (PaymentItemBinding) bindings[16]
            , (ConstraintLayout) bindings[20]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            );
        this.photoList.setTag(null);
        this.smallAvatar.setTag(null);
        this.avatar.setTag(null);
        this.heightText.setTag(null);
        this.weightText.setTag(null);
        this.genderIcon.setTag(null);
        this.levelIcon.setTag(null);
        // Three views are kept only in this class rather than the base: the root, the
        // average-score text, and the container at index 9 that holds the include.
        this.rootLayout2 = (CoordinatorLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.tvAvgScore = (TextView) bindings[13];
        this.tvAvgScore.setTag(null);
        this.llContainer = (LinearLayout) bindings[9];
        this.llContainer.setTag(null);
        this.distanceText.setTag(null);
        this.carrierText.setTag(null);
        this.tagList.setTag(null);
        // Attaches unlockLayout as a child binding of this one.
        setContainedBinding(unlockLayout);
        this.nameLabel.setTag(null);
        this.ageLabel.setTag(null);
        this.countLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to the initial-bind bit 0x8. That bit is inside the user mask
                // 0xa, so the next pass rebuilds every user-derived view.
                mDirtyFlags = 0x8L;
        }
        // The child is invalidated as well, so its views are rebuilt when executeBindingsOn runs
        // it.
        unlockLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because this binding's pass is what
        // executes the child.
        if (unlockLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setModel(UserEntity Model) {
        // The entity is not registered as an observable. Later changes inside the same UserEntity
        // are not picked up until setModel or invalidateAll is called again.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(CanTalkViewModel ViewModel) {
        // Only stores the value. Unlike setModel, it sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts the model and viewModel ids; any other id returns false.
        if (com.garvinix.imsearch.BR.model == variableId) {
            setModel((UserEntity) variable);
        }
        else if (com.garvinix.imsearch.BR.viewModel == variableId) {
            setViewModel((CanTalkViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeViewModel((PaymentItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeViewModel(PaymentItemBinding IncludeViewModel, int fieldId) {
        // A field-id-0 notification from slot 0 sets bit 0x1. That bit is outside mask 0xa, so the
        // next pass skips the user block and only runs the child.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a change arriving mid-pass sets
            // new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserEntity user = mModel;
        // 0xa means the user was set (0x2) or this is the initial bind (0x8); without either bit,
        // the user views are left alone.
        long userDirty = dirtyFlags & 0xaL;
        java.lang.String userDesc;
        int userReceived_estimateTotal;
        java.lang.String distanceLastSeen;
        java.lang.String avgScoreText;
        int userAlbumSizeEqZeroVISIBLEGONE;
        boolean userReceived_estimateTotalGtZero;
        int userReceived_estimateTotalEqZeroVISIBLEGONE;
        int userVip_levelVISIBLEGONE;
        int userReceived_estimateTotalGtZeroVISIBLEGONE;
        int userCert_levelVISIBLEGONE;
        int userAlbumSizeGtZeroVISIBLEGONE;
        java.lang.String userAvatar_url;
        java.lang.String userUsername;

        if (userDirty != 0)
        {
            java.lang.String userLast_seen_on_f;
            int userVip_level;
            EstimateEntity userReceived_estimate;
            List<AlbumEntity> userAlbum;
            int userCert_level;
            java.lang.String userDistance;
            // A null user leaves every text null and both levels at 0. That later gives GONE for
            // the level-based icons and zero counts for the estimate and album checks.
            if (user != null) {
                userUsername = user.getUsername();
                userLast_seen_on_f = user.getLast_seen_on_f();
                userVip_level = user.getVip_level();
                userCert_level = user.getCert_level();
                userAvatar_url = user.getAvatar_url();
                userReceived_estimate = user.getReceived_estimate();
                userAlbum = user.getAlbum();
                userDistance = user.getDistance();
                userDesc = user.getDesc();
            } else {
                userDesc = null;
                userCert_level = 0;
                userDistance = null;
                userUsername = null;
                userLast_seen_on_f = null;
                userVip_level = 0;
                userAvatar_url = null;
                userReceived_estimate = null;
                userAlbum = null;
            }

            // read user.vip_level > 0
            boolean userVip_levelGtZero = userVip_level > 0;
            // read user.cert_level == 2
            boolean userCert_levelEqTwo = userCert_level == 2;
            // String concatenation turns a null distance into "null". For example, "3km" gives
            // "3km · " before the last-seen text is appended.
            java.lang.String distancePrefix = userDistance + " \u00b7 ";
            if (userDirty != 0) {
                // The bits OR-ed into the local dirtyFlags here and below record which branch each
                // condition took. Of these, only 0x200 is read again in this method.
                dirtyFlags |= userVip_levelGtZero ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= userCert_levelEqTwo ? 0x800L : 0x400L;
            }

            float userReceived_estimateAvg_score;
            // With no estimate, the score is 0.0 and the total 0. The score text then ends in
            // "0.0", and the total-equals-zero view is shown.
            if (userReceived_estimate != null) {
                userReceived_estimateAvg_score = userReceived_estimate.getAvg_score();
                userReceived_estimateTotal = userReceived_estimate.getTotal();
            } else {
                userReceived_estimateAvg_score = 0.0f;
                userReceived_estimateTotal = 0;
            }
            int userAlbumSize;
            int userAlbumSize1;
            // Both sizes come from the same list, and a null album counts as size 0.
            if (userAlbum != null) {
                userAlbumSize = userAlbum.size();
                userAlbumSize1 = userAlbum.size();
            } else {
                userAlbumSize = 0;
                userAlbumSize1 = 0;
            }

            // levelIcon shows for any vip_level above 0. genderIcon needs cert_level to be exactly
            // 2, so 1 or 3 gives GONE.
            userVip_levelVISIBLEGONE = userVip_levelGtZero ? android.view.View.VISIBLE : android.view.View.GONE;
            userCert_levelVISIBLEGONE = userCert_levelEqTwo ? android.view.View.VISIBLE : android.view.View.GONE;
            // read user.distance + " · " + user.last_seen_on_f
            distanceLastSeen = distancePrefix + userLast_seen_on_f;
            // Appends the float score to a fixed prefix; for example, 4.5f yields the prefix
            // followed by "4.5".
            avgScoreText = "\u7efc\u5408\u8bc4\u5206: " + userReceived_estimateAvg_score;
            userReceived_estimateTotalGtZero = userReceived_estimateTotal > 0;
            boolean userReceived_estimateTotalEqZero = userReceived_estimateTotal == 0;
            boolean userAlbumSizeEqZero = userAlbumSize == 0;
            boolean userAlbumSizeGtZero = userAlbumSize1 > 0;

            if ((dirtyFlags & 0xaL) != 0) {
                // Bit 0x200 is set only when the total is above 0, and it gates the "+" text built
                // after this block.
                if (userReceived_estimateTotalGtZero) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= userReceived_estimateTotalEqZero ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= userAlbumSizeEqZero ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= userAlbumSizeGtZero ? 0x20L : 0x10L;
            }

            // These form two pairs: album size 0 versus above 0, and estimate total 0 versus above
            // 0. Album size 0 makes one view VISIBLE and its partner GONE. A negative total would
            // make both estimate views GONE.
            userAlbumSizeEqZeroVISIBLEGONE = userAlbumSizeEqZero ? android.view.View.VISIBLE : android.view.View.GONE;
            userReceived_estimateTotalEqZeroVISIBLEGONE = userReceived_estimateTotalEqZero ? android.view.View.VISIBLE : android.view.View.GONE;
            userReceived_estimateTotalGtZeroVISIBLEGONE = userReceived_estimateTotalGtZero ? android.view.View.VISIBLE : android.view.View.GONE;
            userAlbumSizeGtZeroVISIBLEGONE = userAlbumSizeGtZero ? android.view.View.VISIBLE : android.view.View.GONE;
        } else {
            // These defaults only satisfy Java's definite-assignment rule. Without a 0xa bit none
            // of them reaches a view, because the writes below test the same mask.
            userDesc = null;
            userAlbumSizeGtZeroVISIBLEGONE = 0;
            avgScoreText = null;
            distanceLastSeen = null;
            userReceived_estimateTotalGtZeroVISIBLEGONE = 0;
            userCert_levelVISIBLEGONE = 0;
            userReceived_estimateTotal = 0;
            userVip_levelVISIBLEGONE = 0;
            userAlbumSizeEqZeroVISIBLEGONE = 0;
            userAvatar_url = null;
            userReceived_estimateTotalGtZero = false;
            userReceived_estimateTotalEqZeroVISIBLEGONE = 0;
            userUsername = null;
        }
        // read user.received_estimate.total + "+"
        java.lang.String userReceived_estimateTotalPlus = (dirtyFlags & 0x200L) != 0 ? userReceived_estimateTotal + "+" : null;
        long userDirty1 = dirtyFlags & 0xaL;
        // The fixed prefix gets "" when the total is 0 or less, and otherwise the "+" text. For
        // example, a total of 12 appends "12+". With no user bit, the whole title is null.
        java.lang.String estimateTitle = userDirty1 != 0 ? "\u8bc4\u4ef7" + (!userReceived_estimateTotalGtZero ? "" : userReceived_estimateTotalPlus) : null;
        if (userDirty1 != 0) {
            // photoList shows only for a non-empty album.
            this.photoList.setVisibility(userAlbumSizeGtZeroVISIBLEGONE);
            // Both avatar views load the same URL. Each is given the def_avatar_round drawable,
            // resolved from that view's own context.
            com.garvinix.imsearch.binding.ImageLoader.loadImage(this.smallAvatar, userAvatar_url, Boolean.TRUE,
                    AppCompatResources.getDrawable(this.smallAvatar.getContext(), R.drawable.def_avatar_round), null, null, null);
            com.garvinix.imsearch.binding.ImageLoader.loadImage(this.avatar, userAvatar_url, Boolean.TRUE,
                    AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.def_avatar_round), null, null, null);
            TextViewBindingAdapter.setText(this.heightText, estimateTitle);
            TextViewBindingAdapter.setText(this.weightText, distanceLastSeen);
            this.genderIcon.setVisibility(userCert_levelVISIBLEGONE);
            this.levelIcon.setVisibility(userVip_levelVISIBLEGONE);
            TextViewBindingAdapter.setText(this.tvAvgScore, avgScoreText);
            // Visibility here follows the album-size and estimate-total pairs computed above, so
            // each partner view gets the opposite value.
            this.distanceText.setVisibility(userAlbumSizeEqZeroVISIBLEGONE);
            this.carrierText.setVisibility(userReceived_estimateTotalEqZeroVISIBLEGONE);
            this.tagList.setVisibility(userReceived_estimateTotalGtZeroVISIBLEGONE);
            TextViewBindingAdapter.setText(this.nameLabel, userUsername);
            TextViewBindingAdapter.setText(this.ageLabel, userUsername);
            TextViewBindingAdapter.setText(this.countLabel, userDesc);
        }
        // Runs the child's pending bindings on every pass, including passes caused only by bit
        // 0x1.
        executeBindingsOn(unlockLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): included layout
        flag 1 (0x2L): user
        flag 3 (0x8L): initial bind
        flag 9 (0x200L): user.received_estimate.total > 0
    flag mapping end*/
}
