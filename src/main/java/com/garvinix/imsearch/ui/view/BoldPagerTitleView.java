/*
 * Pager title that draws the selected tab as bold by stroking each glyph outline on top of its
 * fill. Deselecting the tab restores a plain fill.
 */
package com.garvinix.imsearch.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public final class BoldPagerTitleView extends SimplePagerTitleView {
    public BoldPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        // Undoes the stroke style and the stroke width of 2 that onSelected sets.
        TextPaint paint = getPaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0f);
        // Changing the paint alone does not redraw the text, so invalidate is needed for the new
        // style to show.
        invalidate();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        TextPaint paint = getPaint();
        // A 2 px stroke is centred on the outline, so each glyph grows by about 1 px on every
        // side. That looks bold without changing the typeface.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(2f);
        invalidate();
    }
}
