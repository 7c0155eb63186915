/*
 * Refresh layout that, whenever it intercepts a touch, asks its ancestors not to intercept. This
 * keeps an outer scrolling parent from taking over the pull gesture.
 */
package com.garvinix.imsearch.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public final class CustomRefreshLayout extends BGARefreshLayout {
    public CustomRefreshLayout(Context context) {
        super(context);
    }

    public CustomRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean result = super.onInterceptTouchEvent(motionEvent);
        // The request is sent on every event. When result is false it clears the flag again, so
        // parents may intercept.
        getParent().requestDisallowInterceptTouchEvent(result);
        return result;
    }
}
