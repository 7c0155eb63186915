/*
 * Exposes a MagicIndicator tab strip and a ViewPager2 from a tabbed pager layout to the concrete
 * binding, while ViewDataBinding does the binding work.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class TabPagerBinding extends ViewDataBinding {
    // views
    @NonNull
    public final MagicIndicator tabIndicator;
    @NonNull
    public final ViewPager2 viewPager;

    protected TabPagerBinding(
            Object component,
            View root,
            int localFieldCount,
            MagicIndicator tabIndicator,
            ViewPager2 viewPager
    ) {
        // The views are stored in argument order: the indicator first, then the pager.
        super(component, root, localFieldCount);
        this.tabIndicator = tabIndicator;
        this.viewPager = viewPager;
    }

}
