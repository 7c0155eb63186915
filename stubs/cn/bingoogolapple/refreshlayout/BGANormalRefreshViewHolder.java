/*
 * A header row with a hidden spinner and a grey status line, built on first request and switched
 * between the three texts as the layout reports each status. Ending a refresh returns it to idle.
 * It shows no arrow, while the library's header turns one as the pull crosses the release point.
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Stand-in for BGARefreshLayout's default header (cn.bingoogolapple:bga-refreshlayout, built on
 * the old support library, so unusable here): a status line, "下拉刷新" while pulling, "释放更新"
 * once far enough to refresh, "加载中..." with a spinner while refreshing.
 */
public class BGANormalRefreshViewHolder extends BGARefreshViewHolder {
    static final String PULL_DOWN_TEXT = "下拉刷新";
    static final String RELEASE_TEXT = "释放更新";
    static final String REFRESHING_TEXT = "加载中...";

    private LinearLayout mHeaderView;
    private TextView mStatusText;
    private ProgressBar mProgress;
    private int mBackgroundColorRes = -1;

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    /** The header's background colour (a colour resource). */
    public void setRefreshViewBackgroundColorRes(@ColorRes int colorRes) {
        mBackgroundColorRes = colorRes;
        if (mHeaderView != null) {
            mHeaderView.setBackgroundColor(ContextCompat.getColor(mContext, colorRes));
        }
    }

    @Override
    View getRefreshHeaderView() {
        if (mHeaderView == null) {
            float density = mContext.getResources().getDisplayMetrics().density;
            mHeaderView = new LinearLayout(mContext);
            mHeaderView.setOrientation(LinearLayout.HORIZONTAL);
            mHeaderView.setGravity(Gravity.CENTER);
            int padding = Math.round(15 * density);
            mHeaderView.setPadding(0, padding, 0, padding);
            mProgress = new ProgressBar(mContext);
            int size = Math.round(20 * density);
            mProgress.setVisibility(View.GONE);
            mHeaderView.addView(mProgress, new LinearLayout.LayoutParams(size, size));
            mStatusText = new TextView(mContext);
            mStatusText.setTextColor(Color.GRAY);
            mStatusText.setText(PULL_DOWN_TEXT);
            mStatusText.setPadding(Math.round(8 * density), 0, 0, 0);
            mHeaderView.addView(mStatusText);
            if (mBackgroundColorRes != -1) {
                mHeaderView.setBackgroundColor(ContextCompat.getColor(mContext, mBackgroundColorRes));
            }
        }
        return mHeaderView;
    }

    @Override
    void changeToIdle() {
        mStatusText.setText(PULL_DOWN_TEXT);
        mProgress.setVisibility(View.GONE);
    }

    @Override
    void changeToPullDown() {
        mStatusText.setText(PULL_DOWN_TEXT);
        mProgress.setVisibility(View.GONE);
    }

    @Override
    void changeToReleaseRefresh() {
        mStatusText.setText(RELEASE_TEXT);
        mProgress.setVisibility(View.GONE);
    }

    @Override
    void changeToRefreshing() {
        mStatusText.setText(REFRESHING_TEXT);
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    void onEndRefreshing() {
        changeToIdle();
    }
}
