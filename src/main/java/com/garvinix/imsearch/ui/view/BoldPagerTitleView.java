package com.garvinix.imsearch.ui.view;

import android.content.Context;
import android.text.TextPaint;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public final class BoldPagerTitleView extends SimplePagerTitleView {
    public BoldPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void a(int index, int totalCount) {
        super.a(index, totalCount);
        // Undoes the stroke width of 2 that c sets.
        TextPaint paint = getPaint();
        paint.setStrokeWidth(0f);
        // Editing the paint does not redraw by itself, hence invalidate.
        invalidate();
    }

    @Override
    public void c(int index, int totalCount) {
        super.c(index, totalCount);
        TextPaint paint = getPaint();
        paint.setStrokeWidth(2f);
        invalidate();
    }
}
