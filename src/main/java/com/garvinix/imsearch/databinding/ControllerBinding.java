/*
 * Abstract binding for the view_controller layout that exposes its fourteen views as public final
 * fields, set once in the constructor. Callers get an instance through inflate, which inflates
 * R.layout.view_controller and casts the result. A concrete subclass supplies the views to the
 * protected constructor.
 */
package com.garvinix.imsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.garvinix.imsearch.R;
import com.garvinix.imsearch.widget.IconFontTextView;

public abstract class ControllerBinding extends androidx.databinding.ViewDataBinding {
    public final LottieAnimationView animationView;
    public final ImageView arrowImage;
    public final ImageView badgeImage;
    public final ImageView extraImage;
    public final IconFontTextView iconFontText;
    public final ImageView iconImage;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final RelativeLayout headerLayout;
    public final TextView countText;
    public final TextView hintText;
    public final TextView priceText;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Delegates with whatever component was registered through
     * DataBindingUtil.setDefaultComponent. attachToRoot has its usual LayoutInflater meaning.
     */
    public static ControllerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ControllerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only when the binding created for R.layout.view_controller is a
        // ControllerBinding. When attachToRoot is false, root serves only to supply layout
        // parameters.
        return (ControllerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.view_controller, root, attachToRoot, bindingComponent);
    }

    /**
     * There are four ImageView, five TextView and two LinearLayout parameters, so swapping two of
     * the same type still compiles. Subclasses must pass the views in exactly the declared order.
     * _localFieldCount is the number of observed fields handed to ViewDataBinding.
     */
    protected ControllerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LottieAnimationView animationView, ImageView arrowImage, ImageView badgeImage, ImageView extraImage, IconFontTextView iconFontText, ImageView iconImage, LinearLayout leftLayout, LinearLayout rightLayout
        , RelativeLayout headerLayout, TextView countText, TextView hintText, TextView priceText, TextView subtitleText, TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.animationView = animationView;
        this.arrowImage = arrowImage;
        this.badgeImage = badgeImage;
        this.extraImage = extraImage;
        this.iconFontText = iconFontText;
        this.iconImage = iconImage;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.headerLayout = headerLayout;
        this.countText = countText;
        this.hintText = hintText;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
