/*
 * Shows a banner entry's title and subtitle in the VIP recommendation dialog layout. setHandler
 * stores the entity and marks 0x1, and invalidateAll marks 0x2. Either one leads through
 * requestRebind to executeBindings, which reads both strings and writes them to the two text
 * views. The banner ImageView is located by id only and is not written here.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.R;

/**
 * Shows text from a BannerEntity handler. Bit 0x1 means the handler was replaced, and 0x2 means a
 * full rebind.
 */
public class VipRecommendDialogBinding extends ItemRechargeBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the image has an id entry, at slot 3. Slots 1 and 2 are the two bound text views
        // and slot 0 is the root, giving the 4 slots passed to mapBindings.
        sViewsWithIds.put(R.id.banner_image, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public VipRecommendDialogBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VipRecommendDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The text views that executeBindings writes to have their binding tags cleared once
        // located.
        this.tvTitle.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending 0x1, which loses nothing because executeBindings
                // accepts either bit.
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
        // Only the handler variable is accepted; other ids return false.
        if (com.garvinix.imsearch.BR.handler == variableId) {
            setHandler((com.garvinix.imsearch.ui.dialog.VipRecommendDialog.BannerEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.garvinix.imsearch.ui.dialog.VipRecommendDialog.BannerEntity Handler) {
        // mHandler is written outside the lock, and executeBindings reads it when it runs, so the
        // latest handler is the one shown.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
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
            // Flags are taken and cleared under the lock, so a setHandler that arrives during this
            // pass schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvinix.imsearch.ui.dialog.VipRecommendDialog.BannerEntity handler = mHandler;
        java.lang.String handlerTitle = null;
        java.lang.String handlerSubTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null handler leaves both strings null, which empties both text views.
                if (handler != null) {
                    // read handler.title
                    handlerTitle = handler.getTitle();
                    // read handler.subTitle
                    handlerSubTitle = handler.getSubTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The fields cross over: tvTitle shows subTitle and tvSubmit shows title. A handler
            // with title "Open" and subTitle "Save more" puts "Save more" in tvTitle and "Open" on
            // tvSubmit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, handlerSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubmit, handlerTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
