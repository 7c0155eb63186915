/*
 * Binds an AlbumEntity to one album grid cell. setAlbum stores the entity, sets dirty bit 0x1 and
 * requests a rebind, and executeBindings later reads left_tip and url_type to drive three views.
 * coverView is shown only for url_type 3 or 5, durationText shows left_tip (or empty text when it
 * is null), and sizeText shows one of two fixed labels chosen by url_type == 2. mDirtyFlags is the
 * only shared state. It is guarded by locking on the binding and is swapped to zero at the start
 * of each bind, so an update that arrives during a bind is kept for the next pass.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AlbumGridItemBindingImpl extends AlbumGridItemBinding  {

    /**
     * No included layouts, so mapBindings only needs the id map below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding tags are placed by id: thumbnail_view goes to slot 4 and check_icon to
     * slot 5 of the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garvinix.imsearch.R.id.thumbnail_view, 4);
        sViewsWithIds.put(com.garvinix.imsearch.R.id.check_icon, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Starts with every bit set, so the first bind runs and hasPendingBindings reports true until
     * then. Bit 0x1 means the album changed and 0x2 means invalidateAll was called.
     */
    private long mDirtyFlags = -1L;

    public AlbumGridItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a six-slot array, slots 0 to 5, which the private
        // constructor then casts into views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AlbumGridItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot in which mapBindings put the view; a wrong type fails with
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.garvinix.imsearch.ui.view.SquareImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings read to place the bound views, leaving those tags free.
        this.coverView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.durationText.setTag(null);
        this.sizeText.setTag(null);
        setRootTag(root);
        // Forces a full first bind through bit 0x2.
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
            // Assigns rather than ORs, because every step of executeBindings tests the 0x3 mask,
            // so 0x2 alone recomputes everything.
            mDirtyFlags = 2L;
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
        // Only the album variable is accepted; any other id returns false so the caller can tell
        // it was not handled.
        if (com.garvinix.imsearch.BR.album == variableId) {
            setAlbum((com.garvinix.imsearch.entity.AlbumEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlbum(@Nullable com.garvinix.imsearch.entity.AlbumEntity album) {
        // The field is written before the dirty bit is set, so a bind triggered by that bit sees
        // the new album.
        this.mAlbum = album;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.garvinix.imsearch.BR.album);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the dirty bits under the lock. A setAlbum call during the rest of this
        // method sets a fresh bit and gets its own rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int coverViewVisibility = 0;
        int albumUrlType = 0;
        java.lang.String albumLeftTip = null;
        boolean albumUrlTypeEqualTwo = false;
        boolean albumUrlTypeEqualThree = false;
        boolean albumUrlTypeEqualFive = false;
        boolean albumUrlTypeEqualThreeOrFive = false;
        java.lang.String javaLangStringAlbumLeftTip = null;
        java.lang.String stringSubtypeJavaLangStringEmptyLangStringVideoJavaLangStringEmpty = null;
        // Read once, so the whole pass works from a single album even if setAlbum runs meanwhile.
        com.garvinix.imsearch.entity.AlbumEntity album = this.mAlbum;
        boolean javaLangStringEmpty = false;

        // The 0x3 mask covers both a new album and invalidateAll, so either one recomputes every
        // value.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null album, left_tip stays null and url_type stays 0. This gives empty
                // duration text, a hidden cover and the second label.
                if (album != null) {
                    // read album.left_tip
                    albumLeftTip = album.getLeft_tip();
                    // read album.url_type
                    albumUrlType = album.getUrl_type();
                }


                // read album.left_tip == null
                javaLangStringEmpty = (albumLeftTip) == (null);
                // read album.url_type == 2
                albumUrlTypeEqualTwo = (albumUrlType) == (2);
                // read album.url_type == 3
                albumUrlTypeEqualThree = (albumUrlType) == (3);


                // Of these branch bits, 0x10 (url_type is not 3) is the one that gates the
                // url_type == 5 test below.
                if((dirtyFlags & 0x3L) != 0) {
                    if(javaLangStringEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(albumUrlTypeEqualTwo) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(albumUrlTypeEqualThree) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read album.url_type == 2 ? photo label : video label
                if (albumUrlTypeEqualTwo) {
                        // Example: url_type 2 picks this first label. Any other value, including 0
                        // for a null album, gets the second.
                        stringSubtypeJavaLangStringEmptyLangStringVideoJavaLangStringEmpty = "阅后即焚照片";
                }
                else {
                        stringSubtypeJavaLangStringEmptyLangStringVideoJavaLangStringEmpty = "阅后即焚视频";
                }
        }
        // url_type == 5 is tested only when url_type is not 3. For 3 the OR below is already true
        // without it.
        if ((dirtyFlags & 0x10L) != 0) {
                // read album.url_type == 5
                albumUrlTypeEqualFive = (albumUrlType) == (5);
        }
        // read album.left_tip == null ? "" : album.left_tip
        javaLangStringAlbumLeftTip = ((dirtyFlags & 0x3L) != 0) ? ((javaLangStringEmpty) ? ("") : (albumLeftTip)) : (null);

        if ((dirtyFlags & 0x3L) != 0) {

                // read album.url_type == 3 ? true : album.url_type == 5
                albumUrlTypeEqualThreeOrFive = (albumUrlTypeEqualThree) ? (true) : (albumUrlTypeEqualFive);

                if((dirtyFlags & 0x3L) != 0) {
                    if(albumUrlTypeEqualThreeOrFive) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // Example: url_type 3 or 5 gives VISIBLE. url_type 2 gives GONE, which also
                // removes the cover from layout.
                coverViewVisibility = (albumUrlTypeEqualThreeOrFive) ? (View.VISIBLE) : (View.GONE);
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // Views are written only when bit 0x1 or 0x2 was set.
            this.coverView.setVisibility(coverViewVisibility);
            // TextViewBindingAdapter.setText skips the call when the text is unchanged, which
            // avoids a needless relayout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, javaLangStringAlbumLeftTip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, stringSubtypeJavaLangStringEmptyLangStringVideoJavaLangStringEmpty);
        }
    }
    /* flag mapping
        flag 0 (0x1L): album
        flag 1 (0x2L): null
        flag 2 (0x4L): album.url_type == 3 || album.url_type == 5 is false
        flag 3 (0x8L): album.url_type == 3 || album.url_type == 5 is true
        flag 4 (0x10L): album.url_type == 3 is false
        flag 5 (0x20L): album.url_type == 3 is true
        flag 6 (0x40L): album.left_tip == null is false
        flag 7 (0x80L): album.left_tip == null is true
        flag 8 (0x100L): album.url_type == 2 is false
        flag 9 (0x200L): album.url_type == 2 is true
    flag mapping end*/
}
