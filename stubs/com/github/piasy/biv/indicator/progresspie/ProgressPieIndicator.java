package com.github.piasy.biv.indicator.progresspie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.github.piasy.biv.indicator.ProgressIndicator;
import com.github.piasy.biv.view.BigImageView;

import java.util.Locale;

/**
 * Stand-in for BigImageViewer's pie indicator (com.github.piasy:ProgressPieIndicator), not served
 * here: a 50dp circle filled clockwise with the percent done, the percentage written inside.
 */
public class ProgressPieIndicator implements ProgressIndicator {
    private PieView mPieView;

    @Override
    public View getView(BigImageView parent) {
        mPieView = new PieView(parent.getContext());
        return mPieView;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress) {
        if (progress < 0 || progress > 100 || mPieView == null) {
            return;
        }
        mPieView.setProgress(progress);
    }

    @Override
    public void onFinish() {
    }

    private static final class PieView extends View {
        private final Paint mStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mOval = new RectF();
        private final int mSize;
        private int mProgress;

        PieView(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            mSize = Math.round(50 * density);
            mStroke.setStyle(Paint.Style.STROKE);
            mStroke.setStrokeWidth(2 * density);
            mStroke.setColor(Color.WHITE);
            mFill.setStyle(Paint.Style.FILL);
            mFill.setColor(Color.parseColor("#99FFFFFF"));
            mText.setColor(Color.WHITE);
            mText.setTextAlign(Paint.Align.CENTER);
            mText.setTextSize(12 * density);
        }

        void setProgress(int progress) {
            mProgress = progress;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(resolveSize(mSize, widthMeasureSpec), resolveSize(mSize, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float inset = mStroke.getStrokeWidth();
            mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
            canvas.drawArc(mOval, -90, 360f * mProgress / 100, true, mFill);
            canvas.drawOval(mOval, mStroke);
            float y = getHeight() / 2f - (mText.descent() + mText.ascent()) / 2;
            canvas.drawText(String.format(Locale.getDefault(), "%d%%", mProgress), getWidth() / 2f, y, mText);
        }
    }
}
