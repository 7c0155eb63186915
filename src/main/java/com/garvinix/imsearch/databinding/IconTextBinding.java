/*
 * Abstract binding that holds a back button and a title and a subtitle text view as public final
 * fields, set once by a subclass through the protected constructor.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public abstract class IconTextBinding extends androidx.databinding.ViewDataBinding {
    public final ImageButton backButton;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * titleText and subtitleText share a type, so swapping them still compiles; keep the declared
     * order.
     */
    protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton backButton, TextView titleText, TextView subtitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.backButton = backButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
