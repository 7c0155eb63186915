package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {
    public final TextView titleText;
    public final ImageView avatar;
    public final LinearLayout albumLayout;
    public final LinearLayout tagLayout;
    public final RecyclerView albumList;
    public final TextView followText;
    public final TextView fansText;
    public final TextView likeText;
    public final ConstraintLayout rootLayout;

    /**
     * Arguments are positional. The three text views (follow, fans, like) are adjacent TextViews,
     * and the like and fans layouts are adjacent LinearLayouts, so swapping neighbours compiles
     * but exposes the wrong view.
     */
    protected ListBinding(Object bindingComponent/*DataBindingComponent*/,
                          View root,
                          int localFieldCount,
                          TextView titleText,
                          ImageView avatar,
                          LinearLayout albumLayout,
                          LinearLayout tagLayout,
                          RecyclerView albumList,
                          TextView followText,
                          TextView fansText,
                          TextView likeText,
                          LinearLayout likeLayout,
                          LinearLayout fansLayout,
                          ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.avatar = avatar;
        this.albumLayout = albumLayout;
        this.tagLayout = tagLayout;
        this.albumList = albumList;
        this.followText = followText;
        this.fansText = fansText;
        this.likeText = likeText;
        this.rootLayout = rootLayout;
    }
}
