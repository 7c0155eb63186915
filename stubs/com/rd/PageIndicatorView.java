/*
 * Keeps a dot count and a selected index in step with an attached ViewPager: the pager listeners
 * and an observer on its current adapter call updateFromPager, which re-reads the count and
 * current item, clamps the selection, and refreshes visibility, layout and drawing. onMeasure
 * sizes the row from the count, and onDraw paints the dots left to right.
 */
package com.rd;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview), not served here: a row of
 * dots, one per page of the ViewPager it is attached to, the selected page's dot in the selected
 * colour. It follows the pager's page changes and adapter's count; like the library, it hides
 * itself (INVISIBLE) while there is at most one page.
 */
public class PageIndicatorView extends View {
    private static final int SELECTED_COLOR = Color.WHITE;
    private static final int UNSELECTED_COLOR = Color.parseColor("#33FFFFFF");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mRadius;
    private final int mSpacing;
    private int mCount;
    private int mSelection;
    private ViewPager mViewPager;
    private PagerAdapter mObservedAdapter;

    private final ViewPager.SimpleOnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setSelection(position);
        }
    };

    private final DataSetObserver mAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateFromPager();
        }
    };

    private final ViewPager.OnAdapterChangeListener mAdapterChangeListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter,
                                     @Nullable PagerAdapter newAdapter) {
            updateFromPager();
        }
    };

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * XML attributes go only to View; the library reads its own styling attributes from them,
     * while here the radius, spacing and colours are fixed.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = Math.round(6 * density);
        mSpacing = Math.round(8 * density);
        mPaint.setStyle(Paint.Style.FILL);
        updateVisibility();
    }

    /** Attaches to a pager: the dot count follows its adapter and the selection its current page. */
    public void setViewPager(@Nullable ViewPager pager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
            mViewPager.removeOnAdapterChangeListener(mAdapterChangeListener);
        }
        mViewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(mPageListener);
            pager.addOnAdapterChangeListener(mAdapterChangeListener);
        }
        updateFromPager();
    }

    /** Marks the dot of the given page (clamped to the dots there are). */
    public void setSelection(int position) {
        int clamped = Math.max(0, Math.min(position, mCount - 1));
        if (clamped != mSelection) {
            mSelection = clamped;
            invalidate();
        }
    }

    private void updateFromPager() {
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        if (adapter != mObservedAdapter) {
            if (mObservedAdapter != null) {
                mObservedAdapter.unregisterDataSetObserver(mAdapterObserver);
            }
            mObservedAdapter = adapter;
            if (adapter != null) {
                adapter.registerDataSetObserver(mAdapterObserver);
            }
        }
        mCount = adapter == null ? 0 : adapter.getCount();
        mSelection = mViewPager == null ? 0 : Math.max(0, Math.min(mViewPager.getCurrentItem(), mCount - 1));
        updateVisibility();
        requestLayout();
        invalidate();
    }

    private void updateVisibility() {
        setVisibility(mCount > 1 ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int diameter = mRadius * 2;
        int width = mCount == 0 ? 0 : mCount * diameter + (mCount - 1) * mSpacing;
        width += getPaddingLeft() + getPaddingRight();
        int height = diameter + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < mCount; i++) {
            float cx = getPaddingLeft() + mRadius + i * (2 * mRadius + mSpacing);
            mPaint.setColor(i == mSelection ? SELECTED_COLOR : UNSELECTED_COLOR);
            canvas.drawCircle(cx, cy, mRadius, mPaint);
        }
    }
}
