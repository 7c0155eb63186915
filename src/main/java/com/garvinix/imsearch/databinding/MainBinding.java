/*
 * Keeps the bottom navigator and the ViewPager2 of a main layout as public final fields. Both are
 * set once by the constructor after the base setup, so code using the binding reaches them
 * directly.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garvinix.imsearch.ui.view.HomeBottomNavigator;

public abstract class MainBinding extends ViewDataBinding {
    public final HomeBottomNavigator navView;
    public final ViewPager2 viewPager;

    protected MainBinding(Object bindingComponent, View root, int localFieldCount, HomeBottomNavigator navView, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.navView = navView;
        this.viewPager = viewPager;
    }
}
