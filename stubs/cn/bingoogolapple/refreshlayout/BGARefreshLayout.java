/*
 * A vertical LinearLayout that stacks a header slot, the one content view and a footer slot, and
 * turns a downward drag at the content's top into header offset and status changes, which it
 * passes to the view holder and the delegate. The header's top padding jumps straight to each new
 * offset here, while the library animates the header in and out (on release, beginRefreshing and
 * endRefreshing).
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for BGARefreshLayout (cn.bingoogolapple:bga-refreshlayout, built on the old support
 * library, so unusable here): a vertical pull-to-refresh container around one content view.
 * Dragging down while the content is at its top pulls out the refresh header; released past the
 * header's height it refreshes (the delegate's onBGARefreshLayoutBeginRefreshing), until
 * endRefreshing. When the content is a RecyclerView scrolled to its end and the view holder allows
 * loading more, the delegate's onBGARefreshLayoutBeginLoadingMore is asked; if it returns true the
 * loading footer shows until endLoadingMore.
 */
public class BGARefreshLayout extends LinearLayout {
    /** Finger distance per pixel of header pulled out. */
    private static final float PULL_DISTANCE_SCALE = 1.8f;

    public interface BGARefreshLayoutDelegate {
        /** A refresh started (pulled and released, or beginRefreshing). */
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** The content reached its end: return true to load more (and show the footer). */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    public enum RefreshStatus {
        IDLE, PULL_DOWN, RELEASE_REFRESH, REFRESHING
    }

    private final FrameLayout mHeaderContainer;
    private FrameLayout mFooterContainer;
    private View mContentView;
    private BGARefreshViewHolder mRefreshViewHolder;
    private int mHeaderHeight;
    private final int mDefaultThreshold;
    private BGARefreshLayoutDelegate mDelegate;
    private RefreshStatus mCurrentRefreshStatus = RefreshStatus.IDLE;
    private boolean mPullDownRefreshEnable = true;
    private boolean mIsLoadingMore;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                loadMoreIfAtEnd(recyclerView);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                loadMoreIfAtEnd(recyclerView);
            }
        }
    };

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultThreshold = Math.round(60 * context.getResources().getDisplayMetrics().density);
        mHeaderContainer = new FrameLayout(context);
        addView(mHeaderContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUpContent();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUpContent();
    }

    /** Finds the content (the first child besides header and footer), lets it fill the rest, adds the footer slot. */
    private void setUpContent() {
        // The library throws unless the layout holds exactly one content child. This stub takes
        // the first child other than its own slots and checks nothing more.
        if (mContentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeaderContainer && child != mFooterContainer) {
                    mContentView = child;
                    break;
                }
            }
            if (mContentView != null) {
                ViewGroup.LayoutParams params = mContentView.getLayoutParams();
                LayoutParams lp = params instanceof LayoutParams ? (LayoutParams) params
                        : new LayoutParams(LayoutParams.MATCH_PARENT, 0);
                lp.height = 0;
                lp.weight = 1;
                mContentView.setLayoutParams(lp);
                // Loading more is wired only to a RecyclerView content here. The library also
                // detects the end of list, scroll and web views.
                if (mContentView instanceof RecyclerView) {
                    ((RecyclerView) mContentView).addOnScrollListener(mScrollListener);
                }
            }
        }
        if (mFooterContainer == null && mContentView != null) {
            mFooterContainer = new FrameLayout(getContext());
            mFooterContainer.setVisibility(GONE);
            addView(mFooterContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            setUpFooter();
        }
    }

    private void setUpFooter() {
        if (mFooterContainer == null) {
            return;
        }
        mFooterContainer.removeAllViews();
        View footer = mRefreshViewHolder == null ? null : mRefreshViewHolder.getLoadMoreFooterView();
        if (footer != null) {
            mFooterContainer.addView(footer, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        mRefreshViewHolder = refreshViewHolder;
        mHeaderContainer.removeAllViews();
        mHeaderHeight = 0;
        View header = refreshViewHolder.getRefreshHeaderView();
        if (header != null) {
            mHeaderContainer.addView(header, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mHeaderHeight = header.getMeasuredHeight();
        }
        if (mCurrentRefreshStatus == RefreshStatus.REFRESHING) {
            setHeaderOffset(0);
            refreshViewHolder.changeToRefreshing();
        } else {
            setHeaderOffset(-mHeaderHeight);
            refreshViewHolder.changeToIdle();
        }
        setUpContent();
        setUpFooter();
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setPullDownRefreshEnable(boolean pullDownRefreshEnable) {
        mPullDownRefreshEnable = pullDownRefreshEnable;
    }

    public RefreshStatus getCurrentRefreshStatus() {
        return mCurrentRefreshStatus;
    }

    public boolean isLoadingMore() {
        return mIsLoadingMore;
    }

    /** Shows the header as refreshing and tells the delegate; nothing happens while already refreshing or with no delegate. */
    public void beginRefreshing() {
        if (mCurrentRefreshStatus != RefreshStatus.REFRESHING && mDelegate != null) {
            changeStatus(RefreshStatus.REFRESHING);
            setHeaderOffset(0);
            mDelegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        if (mCurrentRefreshStatus == RefreshStatus.REFRESHING) {
            setHeaderOffset(-mHeaderHeight);
            changeStatus(RefreshStatus.IDLE);
            if (mRefreshViewHolder != null) {
                mRefreshViewHolder.onEndRefreshing();
            }
        }
    }

    /** Asks the delegate to load more; if it agrees, the footer shows until endLoadingMore. */
    public void beginLoadingMore() {
        if (!mIsLoadingMore && mRefreshViewHolder != null && mRefreshViewHolder.isLoadingMoreEnabled()
                && mDelegate != null && mDelegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            mIsLoadingMore = true;
            if (mFooterContainer != null && mFooterContainer.getChildCount() > 0) {
                mFooterContainer.setVisibility(VISIBLE);
                if (mContentView instanceof RecyclerView) {
                    final RecyclerView recyclerView = (RecyclerView) mContentView;
                    recyclerView.post(() -> {
                        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                        if (adapter != null && adapter.getItemCount() > 0) {
                            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                        }
                    });
                }
            }
        }
    }

    public void endLoadingMore() {
        if (mIsLoadingMore) {
            mIsLoadingMore = false;
            if (mFooterContainer != null) {
                mFooterContainer.setVisibility(GONE);
            }
        }
    }

    private void loadMoreIfAtEnd(RecyclerView recyclerView) {
        if (mIsLoadingMore || mCurrentRefreshStatus == RefreshStatus.REFRESHING) {
            return;
        }
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        if (!recyclerView.canScrollVertically(1)) {
            beginLoadingMore();
        }
    }

    private boolean canPullDown() {
        return mPullDownRefreshEnable && mCurrentRefreshStatus != RefreshStatus.REFRESHING && !mIsLoadingMore
                && (mContentView == null || !mContentView.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && canPullDown() && ev.getY() - mDownY > mTouchSlop) {
                    mDragging = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No child took the touch: follow it in case it becomes a pull.
                mDownY = ev.getY();
                mDragging = false;
                return canPullDown();
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                if (!mDragging) {
                    if (canPullDown() && dy > mTouchSlop) {
                        mDragging = true;
                    } else {
                        break;
                    }
                }
                // The pull scale is fixed at 1.8 here. The library reads it from the view holder,
                // where setPullDistanceScale can change it.
                int pulled = Math.max(0, (int) (dy / PULL_DISTANCE_SCALE));
                int threshold = mHeaderHeight > 0 ? mHeaderHeight : mDefaultThreshold;
                setHeaderOffset(Math.min(pulled, threshold * 2) - mHeaderHeight);
                changeStatus(pulled == 0 ? RefreshStatus.IDLE
                        : pulled >= threshold ? RefreshStatus.RELEASE_REFRESH : RefreshStatus.PULL_DOWN);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mCurrentRefreshStatus == RefreshStatus.RELEASE_REFRESH && mDelegate != null) {
                        changeStatus(RefreshStatus.REFRESHING);
                        setHeaderOffset(0);
                        mDelegate.onBGARefreshLayoutBeginRefreshing(this);
                    } else {
                        setHeaderOffset(-mHeaderHeight);
                        changeStatus(RefreshStatus.IDLE);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Top padding of the header slot: -height hides the header, 0 shows it whole. */
    private void setHeaderOffset(int offset) {
        mHeaderContainer.setPadding(0, offset, 0, 0);
    }

    private void changeStatus(RefreshStatus status) {
        if (mCurrentRefreshStatus == status) {
            return;
        }
        mCurrentRefreshStatus = status;
        if (mRefreshViewHolder == null) {
            return;
        }
        switch (status) {
            case IDLE:
                mRefreshViewHolder.changeToIdle();
                break;
            case PULL_DOWN:
                mRefreshViewHolder.changeToPullDown();
                break;
            case RELEASE_REFRESH:
                mRefreshViewHolder.changeToReleaseRefresh();
                break;
            case REFRESHING:
                mRefreshViewHolder.changeToRefreshing();
                break;
            default:
                break;
        }
    }
}
