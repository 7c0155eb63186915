package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds an icon and a label; both are final and set once in the constructor.
 */
public abstract class ImageTextBinding extends androidx.databinding.ViewDataBinding {
    public final ImageView iconView;
    public final TextView labelText;

    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView, TextView labelText
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.iconView = iconView;
        this.labelText = labelText;
    }
}
