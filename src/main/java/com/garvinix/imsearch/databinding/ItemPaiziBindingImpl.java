/*
 * Binds one list item layout to two variables, a UserEntity and a Boolean followed flag, and fills
 * the item's text views, avatar and badge visibilities from them. Each setter stores its value,
 * sets that variable's bit in mDirtyFlags and requests a rebind. executeBindings later takes a
 * snapshot of the bits and recomputes only the views whose variable changed. Bit 0x1 tracks the
 * user, 0x2 the followed flag and 0x4 a full invalidation, so mask 0x5 selects user work and 0x6
 * selects followed work. Setters, invalidateAll and executeBindings change mDirtyFlags only under
 * the instance lock.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.flexbox.FlexboxLayout;
import com.garvinix.imsearch.R;
import com.garvinix.imsearch.binding.ImageLoader;
import com.garvinix.imsearch.entity.UserEntity;

public class ItemPaiziBindingImpl extends ItemPaiziBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are registered here under slots 9 to 17. Slots 1 to 8
        // are located by mapBindings without this map, and slot 0 is the root RelativeLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_layout, 9);
        sViewsWithIds.put(R.id.tag_layout, 10);
        sViewsWithIds.put(R.id.age, 11);
        sViewsWithIds.put(R.id.height, 12);
        sViewsWithIds.put(R.id.weight, 13);
        sViewsWithIds.put(R.id.carrier, 14);
        sViewsWithIds.put(R.id.ll_menu, 15);
        sViewsWithIds.put(R.id.job_text, 16);
        sViewsWithIds.put(R.id.height_text, 17);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;

    /**
     * Starts at -1 with all bits set, so hasPendingBindings is true before the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1;

    public ItemPaiziBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 18-slot array, one slot for each index 0 to 17 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemPaiziBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[11]
            , (FrameLayout) bindings[9]
            , (TextView) bindings[14]
            , (TextView) bindings[6]
            , (FlexboxLayout) bindings[10]
            , (TextView) bindings[12]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[4]
            , (TextView) bindings[17]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[16]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[13]
            );
        // Each expression-bound view has the tag it carried for mapping cleared once it has been
        // captured.
        this.nameText.setTag(null);
        this.certBadge.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.ageText.setTag(null);
        this.weightText.setTag(null);
        this.carrierText.setTag(null);
        this.educationText.setTag(null);
        this.certIcon.setTag(null);
        setRootTag(root);
        // Requests the first pass with the full-invalidation bit set, so both the user and
        // followed blocks run once even if neither setter is ever called.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them. Since 0x4 falls inside both 0x5
                // and 0x6, the next pass rebuilds every bound view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the generated BR id; a value of the wrong type fails the cast with
        // ClassCastException. Unknown ids leave the binding unchanged and return false.
        if (com.garvinix.imsearch.BR.followed == variableId) {
            setFollowed((java.lang.Boolean) variable);
        }
        else if (com.garvinix.imsearch.BR.user == variableId) {
            setUser((UserEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFollowed(@Nullable java.lang.Boolean Followed) {
        // The field is written before the bit is set, so any pass triggered by the rebind request
        // reads the new value.
        this.mFollowed = Followed;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged informs registered observers that followed changed; this is
        // separate from the rebind request that follows.
        notifyPropertyChanged(com.garvinix.imsearch.BR.followed);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable UserEntity User) {
        this.mUser = User;
        synchronized(this) {
            // Bit 0x1 marks only the user-derived views as stale.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.garvinix.imsearch.BR.user);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A setter running during this pass
            // sets its bit again and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserEntity user = this.mUser;
        java.lang.Boolean followed = this.mFollowed;
        // Nonzero when the user changed or everything was invalidated.
        long userDirty = dirtyFlags & 0x5L;
        java.lang.String distanceText = null;
        java.lang.String userUsername;
        int distanceVisibility;
        int vipVisibility;
        int certVisibility;
        boolean userIs_favorite;
        java.lang.String userAvatar_url;
        java.lang.String userLast_seen_on_f;
        java.lang.String userNonNullDesc;

        if (userDirty != 0) {
                int vipLevel;
                int certLevel;
                // With a null user, the texts and avatar URL become null, both levels become 0 so
                // the VIP and cert views are hidden, and the favorite flag is false.
                if (user != null) {
                    userUsername = user.getUsername();
                    userLast_seen_on_f = user.getLast_seen_on_f();
                    vipLevel = user.getVip_level();
                    certLevel = user.getCert_level();
                    userNonNullDesc = user.getNonNullDesc();
                    userIs_favorite = user.is_favorite();
                    userAvatar_url = user.getAvatar_url();
                    distanceText = user.getDistance();
                } else {
                    userUsername = null;
                    userLast_seen_on_f = null;
                    userNonNullDesc = null;
                    userAvatar_url = null;
                    vipLevel = 0;
                    certLevel = 0;
                    userIs_favorite = false;
                }
                // Only a level of exactly 0 hides its badge; any other value, negative ones
                // included, shows it.
                boolean noVip = vipLevel == 0;
                boolean noCert = certLevel == 0;

                // Joins a fixed prefix to the raw distance string. distanceText is reassigned to
                // this label further down, after its emptiness test has used the raw value.
                java.lang.String distanceLabel = "\u8ddd\u79bb\uff1a" + distanceText;
                if (userDirty != 0) {
                    // These extra bits only record, in the local copy, which branch was taken.
                    // mDirtyFlags was already cleared and is not touched.
                    if (noVip) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (noCert) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // Only an empty string hides the distance; a null distance counts as not empty, so
                // the label is shown.
                boolean distanceEmpty;
                if (distanceText != null) {
                    distanceEmpty = distanceText.isEmpty();
                } else {
                    distanceEmpty = false;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (distanceEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // Example: a user with vip level 2, cert level 0 and distance "" gives
                // vipVisibility VISIBLE, certVisibility GONE and distanceVisibility GONE.
                distanceVisibility = distanceEmpty ? View.GONE : View.VISIBLE;
                vipVisibility = noVip ? View.GONE : View.VISIBLE;
                certVisibility = noCert ? View.GONE : View.VISIBLE;
                distanceText = distanceLabel;
        } else {
                // Definite-assignment defaults. They are never applied, because the view updates
                // below run only under the same 0x5 mask.
                userUsername = null;
                userLast_seen_on_f = null;
                userNonNullDesc = null;
                userAvatar_url = null;
                distanceVisibility = 0;
                certVisibility = 0;
                vipVisibility = 0;
                userIs_favorite = false;
        }

        long followedDirty = dirtyFlags & 0x6L;
        int followedVisibility;
        if (followedDirty != 0) {
            // safeUnbox turns a null Boolean into false, so an unset followed flag hides the view.
            boolean isFollowed = ViewDataBinding.safeUnbox(followed);
            if (followedDirty != 0) {
                if (isFollowed) {
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x200L;
                }
            }
            followedVisibility = isFollowed ? View.VISIBLE : View.GONE;
        } else {
            followedVisibility = 0;
        }

        // Applies every user-derived value at once. nameText receives the distance label and its
        // visibility, and educationText receives the username.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, distanceText);
            this.nameText.setVisibility(distanceVisibility);
            this.certBadge.setVisibility(certVisibility);
            ImageView avatarView = this.mboundView1;
            // The avatar is loaded through ImageLoader, with ic_def_avatar_image resolved from the
            // view's own context as the drawable argument.
            ImageLoader.loadImage(avatarView, userAvatar_url, null,
                androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.ic_def_avatar_image),
                null, 6f, null);
            TextViewBindingAdapter.setText(this.ageText, userLast_seen_on_f);
            TextViewBindingAdapter.setText(this.weightText, userNonNullDesc);
            // bindFavorite receives the favorite flag for carrierText.
            ImageLoader.bindFavorite(this.carrierText, userIs_favorite);
            TextViewBindingAdapter.setText(this.educationText, userUsername);
            this.certIcon.setVisibility(vipVisibility);
        }
        // Runs on a followed change or a full invalidation, and shows the image in slot 1 only
        // when followed is true. Example: setFollowed(null) sets 0x2, isFollowed is false, the
        // image becomes GONE and the user block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setVisibility(followedVisibility);
        }
    }

}
