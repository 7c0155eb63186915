/*
 * Abstract binding exposing an image view and a text button view as final fields. A subclass fills
 * them through the protected constructor, which forwards the component, root and observed-field
 * count to ViewDataBinding.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTextBinding extends androidx.databinding.ViewDataBinding {
    public final ImageView image;
    public final TextView tvBtn;

    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image, TextView tvBtn
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.image = image;
        this.tvBtn = tvBtn;
    }
}
