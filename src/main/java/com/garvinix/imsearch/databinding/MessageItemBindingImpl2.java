/*
 * Builds the message row binding from an inflated root. mapBindings collects sixteen views,
 * thirteen by id and three by layout tag, and the constructor passes them to MessageItemBinding in
 * its parameter order. The only bound work is in executeBindings: on the first pass, or after
 * invalidateAll, it loads both avatar ImageViews through ImageLoader with a round default
 * drawable. There is no data variable, so the single dirty bit 0x1 only tracks invalidation.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvinix.imsearch.R;

public class MessageItemBindingImpl2 extends MessageItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 3 to 15 are mapped by id. Slots 0 to 2 (the root layout and the two avatars) come
        // from layout tags, which is why only those three have their tags cleared in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_last, 3);
        sViewsWithIds.put(R.id.fl_avatar, 4);
        sViewsWithIds.put(R.id.userName, 5);
        sViewsWithIds.put(R.id.iv_verify, 6);
        sViewsWithIds.put(R.id.message, 7);
        sViewsWithIds.put(R.id.time, 8);
        sViewsWithIds.put(R.id.unRead, 9);
        sViewsWithIds.put(R.id.cl_sayhi, 10);
        sViewsWithIds.put(R.id.userName_sayhi, 11);
        sViewsWithIds.put(R.id.iv_verify_sayhi, 12);
        sViewsWithIds.put(R.id.message_sayhi, 13);
        sViewsWithIds.put(R.id.time_sayhi, 14);
        sViewsWithIds.put(R.id.unRead_sayhi, 15);
    }

    /**
     * All bits are set before the first bind; 0x1 is the only bit with a meaning.
     */
    private long mDirtyFlags = -1L;

    public MessageItemBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots, 0 to 15: the highest index in the id map plus one.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private MessageItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow MessageItemBinding's parameter order, not slot order. For example, slot 7
        // is passed as message and slot 5 as userName.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[11]
        );
        this.avatarView.setTag(null);
        this.avatarSayhiView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
            // Sets the one meaningful bit, so the next bind reloads both avatars.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String clSayhiAvatarAvatarUrl = null;
        java.lang.String clSayhiAvatarAvatarUrl1 = null;

        // True on the first bind and after invalidateAll; nothing else in this class sets 0x1.
        if ((dirtyFlags & 0x1L) != 0) {

            // both avatars show only the round default placeholder
            com.garvinix.imsearch.binding.ImageLoader.loadImage(this.avatarView, clSayhiAvatarAvatarUrl, true, androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.def_avatar_round), null, null, null);
            com.garvinix.imsearch.binding.ImageLoader.loadImage(this.avatarSayhiView, clSayhiAvatarAvatarUrl1, true, androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarSayhiView.getContext(), R.drawable.def_avatar_round), null, null, null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
