/*
 * Binds one SayHiUserItemEntity to a greeting row. setVariable routes the sayHiUser id to
 * setSayHiUser, which stores the item, sets dirty bit 0x1 and requests a rebind. executeBindings
 * then reads the item and its to_user, passes created_on through DateFormatter.normalizeDate, and
 * writes an avatar and three texts. invalidateAll uses bit 0x2, and views change only when bit 0x1
 * or 0x2 is set.
 */
package com.garvinix.imsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;
import com.garvinix.imsearch.entity.SayHiUserItemEntity;
import com.garvinix.imsearch.entity.UserEntity;

public class SayHiItemBinding extends ItemSayHiBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Only iv_verify is looked up by id, at slot 5; slots 1 to 4 are filled through binding
		// tags, which the constructor clears afterwards.
		sViewsWithIds.put(R.id.iv_verify, 5);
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

	public SayHiItemBinding(DataBindingComponent bindingComponent, View root) {
		// The six slots are the root at 0, the tagged views at 1 to 4 and the verify image at 5.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private SayHiItemBinding(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// Casts follow the superclass parameter order, so a slot changed in the static block must
		// be mirrored here.
		super(bindingComponent, root, 0
				, (android.widget.ImageView) bindings[1]
				, (android.widget.ImageView) bindings[5]
				, (android.widget.TextView) bindings[3]
				, (android.widget.TextView) bindings[4]
				, (android.widget.TextView) bindings[2]
		);
		this.avatarImage.setTag(null);
		this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.root.setTag(null);
		this.title.setTag(null);
		this.userImage.setTag(null);
		this.distance.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
		boolean variableSet = true;
		if (com.garvinix.imsearch.BR.sayHiUser == variableId) {
			setSayHiUser((SayHiUserItemEntity) variable);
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
	public void setSayHiUser(SayHiUserItemEntity value) {
		this.mSayHiUser = value;
		synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
		notifyPropertyChanged(com.garvinix.imsearch.BR.sayHiUser);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			// The flags are copied and cleared under the lock, so a setSayHiUser during this pass
			// triggers another pass instead of being lost.
			mDirtyFlags = 0;
		}
		SayHiUserItemEntity sayHiUser = this.mSayHiUser;
		long sayHiUserFlag = dirtyFlags & 0x3L;
		boolean toUserAvatar_urlIsNull = false;
		java.lang.String sayHiUserContent;
		java.lang.String createdOnText;
		java.lang.String toUserAvatar_url;
		java.lang.String toUserUsername;

		if (sayHiUserFlag != 0) {
			java.lang.String sayHiUserCreated_on;
			UserEntity sayHiUserTo_user;
			// A null item yields null created_on, content and to_user; the null created_on is
			// still passed through normalizeDate.
			if (sayHiUser != null) {
				// read sayHiUser.created_on
				sayHiUserCreated_on = sayHiUser.getCreated_on();
				// read sayHiUser.content
				sayHiUserContent = sayHiUser.getContent();
				// read sayHiUser.to_user
				sayHiUserTo_user = sayHiUser.getTo_user();
			} else {
				sayHiUserTo_user = null;
				sayHiUserCreated_on = null;
				sayHiUserContent = null;
			}
			createdOnText = com.garvinix.imsearch.util.DateFormatter.normalizeDate(sayHiUserCreated_on);
			// A null to_user leaves both the avatar url and the username null.
			if (sayHiUserTo_user != null) {
				// read sayHiUser.to_user.avatar_url
				toUserAvatar_url = sayHiUserTo_user.getAvatar_url();
				// read sayHiUser.to_user.username
				toUserUsername = sayHiUserTo_user.getUsername();
			} else {
				toUserUsername = null;
				toUserAvatar_url = null;
			}
			// Both a missing to_user and a to_user without an avatar url arrive here as null, and
			// both set this flag.
			if (toUserAvatar_url == null) {
				toUserAvatar_urlIsNull = true;
			}
			if (sayHiUserFlag != 0) {
				dirtyFlags |= toUserAvatar_urlIsNull ? 0x8L : 0x4L;
			}
		} else {
			// These defaults are never applied, because the view writes below need the same 0x3
			// bits that are clear here.
			toUserUsername = null;
			createdOnText = null;
			sayHiUserContent = null;
			toUserAvatar_url = null;
		}
		long bindFlag = dirtyFlags & 0x3L;
		// a missing avatar url is passed on as an empty string
		java.lang.String avatarUrl = bindFlag != 0 ? (toUserAvatar_urlIsNull ? "" : toUserAvatar_url) : null;
		if (bindFlag != 0) {
			com.garvinix.imsearch.binding.ImageLoader.loadImage(this.avatarImage, avatarUrl, java.lang.Boolean.TRUE, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarImage.getContext(), com.garvinix.imsearch.R.drawable.def_avatar_round), null, null, null);
			// The title view shows the greeting content, userImage shows the formatted created_on,
			// and distance shows the to_user's username.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, sayHiUserContent);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userImage, createdOnText);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distance, toUserUsername);
		}
	}

	// dirty flag: 0x1L marks a new item, 0x2L a full rebind
	private long mDirtyFlags = 0xffffffffffffffffL;
}
