/*
 * Binds a single album cover by reading the album's URL and handing it to ImageLoader with the
 * cover view and a drawable loaded from resources. setVariable routes the album id to setAlbum,
 * which stores the album, sets dirty bit 0x1 and schedules a rebind, while invalidateAll sets bit
 * 0x2. executeBindings copies and clears the flags under the lock, then loads the image if either
 * bit was set.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvinix.imsearch.R;
import com.garvinix.imsearch.binding.ImageLoader;
import com.garvinix.imsearch.entity.AlbumEntity;

public class AlbumItemBindingImpl extends ItemMomentImagePreviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public AlbumItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root layout in 0 and the cover image in 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AlbumItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.coverView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (com.garvinix.imsearch.BR.album == variableId) {
            setAlbum((com.garvinix.imsearch.entity.AlbumEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlbum(@Nullable AlbumEntity Album) {
        this.mAlbum = Album;
        synchronized(this) {
            // OR keeps any bits already pending, such as 0x2 from invalidateAll, until
            // executeBindings clears them all.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.garvinix.imsearch.BR.album);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setAlbum that arrives during the
            // rest of this method sets a fresh bit and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvinix.imsearch.entity.AlbumEntity album = this.mAlbum;
        java.lang.String albumUrl = null;

        // Mask 0x3 covers both flags: after setAlbum alone dirtyFlags is 0x1 and 0x1 & 0x3 = 1,
        // after invalidateAll it is 0x2 and 0x2 & 0x3 = 2, so either case reloads the image.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null album leaves albumUrl null, and that null is still passed to ImageLoader.
                if (album != null) {
                    // read album.url
                    albumUrl = album.getUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageLoader.loadImage(this.coverView, albumUrl, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.coverView.getContext(), R.drawable.def_avatar_round_8), null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): album
        flag 1 (0x2L): null
    flag mapping end*/
}
