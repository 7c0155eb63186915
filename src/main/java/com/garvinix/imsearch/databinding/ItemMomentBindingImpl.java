/*
 * Binds one MomentEntity to a moment row. setMoment stores the moment, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then reads the moment and its user, derives texts and
 * visibilities with the View constants 8 (GONE) and 0 (VISIBLE), and writes them to nine views.
 * invalidateAll sets bit 0x2 instead. Views are written only when bit 0x1 or 0x2 is present; the
 * higher bits only steer how values are computed within the same pass.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;
import com.garvinix.imsearch.entity.AlbumEntity;
import com.garvinix.imsearch.entity.MomentEntity;
import com.garvinix.imsearch.entity.UserEntity;

import java.util.List;

public class ItemMomentBindingImpl extends ItemMomentBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Only these 28 ids are mapped by id; slots 1 to 9 are found through binding tags, which
		// is why the constructor clears the tags on those nine views.
		sViewsWithIds.put(R.id.delete, 10);
		sViewsWithIds.put(R.id.distance_text, 11);
		sViewsWithIds.put(R.id.media_frame1, 12);
		sViewsWithIds.put(R.id.fl_single_album, 13);
		sViewsWithIds.put(R.id.post_video_player, 14);
		sViewsWithIds.put(R.id.iv_single, 15);
		sViewsWithIds.put(R.id.gift_icon, 16);
		sViewsWithIds.put(R.id.action_layout, 17);
		sViewsWithIds.put(R.id.fl_second_one_album, 18);
		sViewsWithIds.put(R.id.badge_icon3, 19);
		sViewsWithIds.put(R.id.comment_icon, 20);
		sViewsWithIds.put(R.id.fl_second_two_album, 21);
		sViewsWithIds.put(R.id.badge_icon4, 22);
		sViewsWithIds.put(R.id.share_icon, 23);
		sViewsWithIds.put(R.id.media_frame6, 24);
		sViewsWithIds.put(R.id.fl_three_one_album, 25);
		sViewsWithIds.put(R.id.badge_icon6, 26);
		sViewsWithIds.put(R.id.badge_icon0, 27);
		sViewsWithIds.put(R.id.fl_three_two_album, 28);
		sViewsWithIds.put(R.id.badge_icon8, 29);
		sViewsWithIds.put(R.id.badge_icon2, 30);
		sViewsWithIds.put(R.id.fl_three_three_album, 31);
		sViewsWithIds.put(R.id.badge_icon7, 32);
		sViewsWithIds.put(R.id.badge_icon1, 33);
		sViewsWithIds.put(R.id.location_text, 34);
		sViewsWithIds.put(R.id.fl_like_user, 35);
		sViewsWithIds.put(R.id.comment_count_text, 36);
		sViewsWithIds.put(R.id.btn_chat, 37);
	}

	// views
	private final androidx.constraintlayout.widget.ConstraintLayout root;

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	public ItemMomentBindingImpl(DataBindingComponent bindingComponent, View root) {
		// The 38 slots are the root at 0, the tagged views at 1 to 9 and the id'd views at 10 to
		// 37.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
	}

	private ItemMomentBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// Arguments follow the superclass parameter order, so slot numbers jump around; a slot
		// changed in the static block needs the matching cast changed here.
		super(bindingComponent, root, 0
				, (androidx.recyclerview.widget.RecyclerView) bindings[7]
				, (android.widget.ImageView) bindings[1]
				, (android.widget.TextView) bindings[37]
				, (android.widget.TextView) bindings[5]
				, (android.widget.ImageButton) bindings[10]
				, (android.widget.TextView) bindings[9]
				, (android.widget.FrameLayout) bindings[12]
				, (android.widget.FrameLayout) bindings[35]
				, (android.widget.FrameLayout) bindings[18]
				, (android.widget.FrameLayout) bindings[21]
				, (android.widget.FrameLayout) bindings[13]
				, (android.widget.FrameLayout) bindings[24]
				, (android.widget.FrameLayout) bindings[25]
				, (android.widget.FrameLayout) bindings[31]
				, (android.widget.FrameLayout) bindings[28]
				, (android.widget.LinearLayout) bindings[17]
				, (android.widget.ImageView) bindings[4]
				, (android.widget.ImageView) bindings[20]
				, (android.widget.ImageView) bindings[23]
				, (android.widget.ImageView) bindings[16]
				, (android.widget.ImageView) bindings[27]
				, (android.widget.ImageView) bindings[33]
				, (android.widget.ImageView) bindings[30]
				, (android.widget.ImageView) bindings[19]
				, (android.widget.ImageView) bindings[22]
				, (android.widget.ImageView) bindings[15]
				, (android.widget.ImageView) bindings[26]
				, (android.widget.ImageView) bindings[32]
				, (android.widget.ImageView) bindings[29]
				, (android.widget.ImageView) bindings[3]
				, (android.widget.TextView) bindings[8]
				, (android.widget.TextView) bindings[36]
				, (android.widget.TextView) bindings[6]
				, (androidx.media3.ui.PlayerView) bindings[14]
				, (android.widget.TextView) bindings[34]
				, (android.widget.TextView) bindings[11]
				, (android.widget.TextView) bindings[2]
		);
		this.commentList.setTag(null);
		this.avatar.setTag(null);
		this.time.setTag(null);
		this.contentText.setTag(null);
		this.certIcon.setTag(null);
		this.vipIcon.setTag(null);
		this.likeNum.setTag(null);
		this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.root.setTag(null);
		this.shareCountText.setTag(null);
		this.userName.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
		boolean variableSet = true;
		if (com.garvinix.imsearch.BR.moment == variableId) {
			setMoment((MomentEntity) variable);
		}
		else {
			// Any other id returns false, so the caller knows it was not set.
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		default:
			return false;
		}
	}

	@Override
	public void setMoment(MomentEntity value) {
		this.mMoment = value;
		synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
		notifyPropertyChanged(com.garvinix.imsearch.BR.moment);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			// The flags are copied and cleared under the lock, so a setMoment during this pass
			// marks a new rebind instead of being lost.
			mDirtyFlags = 0;
		}
		MomentEntity moment = this.mMoment;
		// This is non-zero when a new moment was set (0x1) or a full rebind was requested (0x2).
		long momentFlag = dirtyFlags & 0x3L;
		java.lang.String userName;
		java.lang.String locationText;
		int momentTextVisibility;
		int albumVisibility;
		int certVisibility;
		int dstFVisibility;
		int vipVisibility;
		int momentReceivedLikeNumber;
		java.lang.String userAvatar_url;
		java.lang.String momentText;
		java.lang.String momentCreated_on_f;
		boolean noLikes;

		if (momentFlag != 0) {
			java.lang.String momentDstF;
			List<AlbumEntity> momentAlbum;
			UserEntity momentUser;
			java.lang.String momentNonNullLocDesc;
			java.lang.String momentNonNullDst;
			// A null moment yields null strings, zero likes and a null user, and the null user in
			// turn yields zero cert and vip levels.
			if (moment != null) {
				// read moment.received_like_number
				momentReceivedLikeNumber = moment.getReceived_like_number();
				// read moment.dstF
				momentDstF = moment.getDstF();
				// read moment.album
				momentAlbum = moment.getAlbum();
				// read moment.nonNullLocDesc
				momentNonNullLocDesc = moment.getNonNullLocDesc();
				// read moment.text
				momentText = moment.getText();
				// read moment.created_on_f
				momentCreated_on_f = moment.getCreated_on_f();
				// read moment.nonNullDst
				momentNonNullDst = moment.getNonNullDst();
				// read moment.user
				momentUser = moment.getUser();
			} else {
				momentUser = null;
				momentNonNullLocDesc = null;
				momentNonNullDst = null;
				momentReceivedLikeNumber = 0;
				momentDstF = null;
				momentAlbum = null;
				momentText = null;
				momentCreated_on_f = null;
			}
			// A zero or negative like count counts as no likes, so likeNum gets an empty string;
			// for example, 0 gives "" while 3 gives "3".
			noLikes = momentReceivedLikeNumber <= 0;
			// The location line joins the two non-null texts with a space, a middle dot and a
			// space; for example, "A" and "B" give "A · B".
			java.lang.String locDescPrefix = momentNonNullLocDesc + " \u00b7 ";
			if (noLikes) {
				// Bit 0x2000 or 0x1000 records the like branch; only 0x1000 is read later, so the
				// count is converted to a string only when it will be shown.
				dirtyFlags |= 0x2000L;
			} else {
				dirtyFlags |= 0x1000L;
			}
			// A null dstF counts as not empty, so the location line stays visible; only an empty
			// string hides it.
			boolean dstFEmpty = momentDstF != null ? momentDstF.isEmpty() : false;
			if ((dirtyFlags & 0x3L) != 0) {
				dirtyFlags |= dstFEmpty ? 0x800L : 0x400L;
			}
			// A null album counts as size 0, which hides commentList.
			int momentAlbumSize = momentAlbum != null ? momentAlbum.size() : 0;
			// The same rule holds for the moment text: null keeps shareCountText visible, and only
			// an empty string hides it.
			boolean momentTextEmpty = momentText != null ? momentText.isEmpty() : false;
			if ((dirtyFlags & 0x3L) != 0) {
				dirtyFlags |= momentTextEmpty ? 0x80L : 0x40L;
			}
			int userCertLevel;
			int userVipLevel;
			if (momentUser != null) {
				// read moment.user.cert_level
				userCertLevel = momentUser.getCert_level();
				// read moment.user.avatar_url
				userAvatar_url = momentUser.getAvatar_url();
				// read moment.user.vip_level
				userVipLevel = momentUser.getVip_level();
				// read moment.user.username
				userName = momentUser.getUsername();
			} else {
				userName = null;
				userCertLevel = 0;
				userAvatar_url = null;
				userVipLevel = 0;
			}
			locationText = locDescPrefix + momentNonNullDst;
			dstFVisibility = dstFEmpty ? 8 : 0;
			boolean albumEmpty = momentAlbumSize == 0;
			momentTextVisibility = momentTextEmpty ? 8 : 0;
			// Only a cert level of exactly 2 shows certIcon; any other value, including the 0 used
			// for a missing user, hides it.
			boolean certified = userCertLevel == 2;
			// Any positive vip level shows vipIcon; zero or below hides it.
			boolean vip = userVipLevel > 0;
			if ((dirtyFlags & 0x3L) != 0) {
				dirtyFlags |= albumEmpty ? 0x8L : 0x4L;
			}
			if ((dirtyFlags & 0x3L) != 0) {
				dirtyFlags |= certified ? 0x200L : 0x100L;
			}
			if ((dirtyFlags & 0x3L) != 0) {
				dirtyFlags |= vip ? 0x20L : 0x10L;
			}
			albumVisibility = albumEmpty ? 8 : 0;
			certVisibility = certified ? 0 : 8;
			vipVisibility = vip ? 0 : 8;
		} else {
			// These defaults are never applied, because every view write below is guarded by the
			// same 0x3 bits that are clear here.
			userName = null;
			locationText = null;
			vipVisibility = 0;
			albumVisibility = 0;
			dstFVisibility = 0;
			momentTextVisibility = 0;
			certVisibility = 0;
			momentReceivedLikeNumber = 0;
			momentText = null;
			momentCreated_on_f = null;
			noLikes = false;
			userAvatar_url = null;
		}
		// The string is built only when bit 0x1000 was set, that is, when the like count is
		// positive.
		java.lang.String stringValueOfMomentReceivedLikeNumber = (dirtyFlags & 0x1000L) != 0 ? java.lang.String.valueOf(momentReceivedLikeNumber) : null;
		long bindFlag = dirtyFlags & 0x3L;
		// This is null when nothing is to be bound; otherwise it is "" for no likes or the count
		// as text.
		java.lang.String likeCountText = bindFlag != 0 ? (noLikes ? "" : stringValueOfMomentReceivedLikeNumber) : null;
		if (bindFlag != 0) {
			this.commentList.setVisibility(albumVisibility);
			// The avatar url is null for a missing user; it is still passed to loadImage with TRUE
			// and the def_avatar_round drawable.
			com.garvinix.imsearch.binding.ImageLoader.loadImage(this.avatar, userAvatar_url, java.lang.Boolean.TRUE, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatar.getContext(), com.garvinix.imsearch.R.drawable.def_avatar_round), null, null, null);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, momentCreated_on_f);
			// contentText receives the location line and is hidden when dstF is empty.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, locationText);
			this.contentText.setVisibility(dstFVisibility);
			this.certIcon.setVisibility(certVisibility);
			this.vipIcon.setVisibility(vipVisibility);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeNum, likeCountText);
			// shareCountText receives the moment text and is hidden when that text is empty.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shareCountText, momentText);
			this.shareCountText.setVisibility(momentTextVisibility);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, userName);
		}
	}

	// dirty flag: 0x1L marks a new moment, 0x2L a full rebind
	private long mDirtyFlags = 0xffffffffffffffffL;
}
