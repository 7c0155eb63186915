package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for BGARefreshLayout (cn.bingoogolapple:bga-refreshlayout, built on the old support
 * library, so unusable here): the views a BGARefreshLayout shows, a pull-down header (made by the
 * subclass) that follows the refresh states, and a "loading more" footer.
 */
public abstract class BGARefreshViewHolder {
    protected final Context mContext;
    private final boolean mIsLoadingMoreEnabled;
    private View mLoadMoreFooterView;

    /**
     * @param isLoadingMoreEnabled whether scrolling to the end of the content may load more
     */
    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }

    /** The header shown above the content while pulling down and refreshing. */
    abstract View getRefreshHeaderView();

    abstract void changeToIdle();

    abstract void changeToPullDown();

    abstract void changeToReleaseRefresh();

    abstract void changeToRefreshing();

    abstract void onEndRefreshing();

    /** The footer shown below the content while loading more, or null when loading more is off. */
    View getLoadMoreFooterView() {
        if (!mIsLoadingMoreEnabled) {
            return null;
        }
        if (mLoadMoreFooterView == null) {
            float density = mContext.getResources().getDisplayMetrics().density;
            LinearLayout footer = new LinearLayout(mContext);
            footer.setOrientation(LinearLayout.HORIZONTAL);
            footer.setGravity(Gravity.CENTER);
            int padding = Math.round(10 * density);
            footer.setPadding(0, padding, 0, padding);
            ProgressBar progress = new ProgressBar(mContext);
            int size = Math.round(20 * density);
            footer.addView(progress, new LinearLayout.LayoutParams(size, size));
            TextView text = new TextView(mContext);
            text.setText("加载中...");
            text.setTextColor(Color.GRAY);
            text.setPadding(Math.round(8 * density), 0, 0, 0);
            footer.addView(text);
            mLoadMoreFooterView = footer;
        }
        return mLoadMoreFooterView;
    }
}
