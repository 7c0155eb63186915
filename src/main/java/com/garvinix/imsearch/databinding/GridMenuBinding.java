/*
 * Holds twelve views of a grid menu layout as public final fields that subclasses fill through the
 * constructor: four icons, three frame containers, a footer row and four labels. ViewDataBinding
 * receives the component, root and localFieldCount and does the binding work.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class GridMenuBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final ImageView iconFour;
    @NonNull
    public final FrameLayout containerOne;
    @NonNull
    public final FrameLayout containerTwo;
    @NonNull
    public final FrameLayout containerThree;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView labelFour;

    /**
     * Arguments are stored by position, not by name. playContainer becomes containerOne,
     * fakeContainer becomes containerTwo, likeContainer becomes containerThree, giftLayout becomes
     * footerLayout, and sendText through allText become labelOne through labelFour. A subclass
     * must pass the views in this order.
     */
    protected GridMenuBinding(
            Object component,
            View root,
            int localFieldCount,
            ImageView firstImage,
            ImageView secondImage,
            ImageView thirdImage,
            ImageView fourthImage,
            FrameLayout playContainer,
            FrameLayout fakeContainer,
            FrameLayout likeContainer,
            LinearLayout giftLayout,
            TextView sendText,
            TextView giftText,
            TextView gotText,
            TextView allText
    ) {
        // The base constructor runs before any view field is assigned.
        super(component, root, localFieldCount);
        this.iconOne = firstImage;
        this.iconTwo = secondImage;
        this.iconThree = thirdImage;
        this.iconFour = fourthImage;
        this.containerOne = playContainer;
        this.containerTwo = fakeContainer;
        this.containerThree = likeContainer;
        this.footerLayout = giftLayout;
        this.labelOne = sendText;
        this.labelTwo = giftText;
        this.labelThree = gotText;
        this.labelFour = allText;
    }

}
