/*
 * Holds direct references to a header-and-album layout: an unlock button, an avatar, an album
 * area, a header body, an album list, follow, fan and like counters, and the root
 * ConstraintLayout. The views arrive through the constructor and are kept in public final fields,
 * so they stay fixed for the binding's lifetime.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {
    public final TextView btnUnlock;
    public final ImageView avatar;
    public final LinearLayout albumLayout;
    public final LinearLayout llHeaderBody;
    public final RecyclerView albumList;
    public final TextView followText;
    public final TextView fansText;
    public final TextView likeText;
    public final ConstraintLayout rootLayout;

    /**
     * Arguments are matched only by position, and several share a type (four TextViews and four
     * LinearLayouts), so a caller that swaps two of them still compiles but binds the wrong view
     * to a field.
     */
    protected ListBinding(Object bindingComponent/*DataBindingComponent*/,
                          View root,
                          int localFieldCount,
                          TextView btnUnlock,
                          ImageView avatar,
                          LinearLayout albumLayout,
                          LinearLayout llHeaderBody,
                          RecyclerView albumList,
                          TextView followText,
                          TextView fansText,
                          TextView likeText,
                          LinearLayout likeLayout,
                          LinearLayout fansLayout,
                          ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnUnlock = btnUnlock;
        this.avatar = avatar;
        this.albumLayout = albumLayout;
        this.llHeaderBody = llHeaderBody;
        this.albumList = albumList;
        this.followText = followText;
        this.fansText = fansText;
        this.likeText = likeText;
        this.rootLayout = rootLayout;
    }
}
