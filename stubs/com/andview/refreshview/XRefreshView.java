// Stands in for XRefreshView of the XRefreshView library (com.andview.refreshview): the container
// that gives its list or scroll view pull-down refresh and load-more at the end of the list.
package com.andview.refreshview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.andview.refreshview.callback.IFooterCallBack;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

/**
 * Holds one content view, its first child. Pulling the content down by more than 60dp while it is
 * at its top calls onRefresh(true). When the content is a RecyclerView, scrolling its last data row
 * into view calls onLoadMore(false), unless load-more is off, running or complete. The load-more
 * footer of a BaseRecyclerAdapter is driven through IFooterCallBack.
 */
public class XRefreshView extends LinearLayout {
    private static final int PULL_THRESHOLD_DP = 60;

    private SimpleXRefreshListener mListener;
    private RecyclerView.OnScrollListener mScrollListener;
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable;
    private boolean mAutoLoadMore = true;
    private boolean mAutoRefresh;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mLoadComplete;
    private boolean mPulling;
    private float mDownY;

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getChildAt(0);
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (mScrollListener != null) {
                        mScrollListener.onScrollStateChanged(recyclerView, newState);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (mScrollListener != null) {
                        mScrollListener.onScrolled(recyclerView, dx, dy);
                    }
                    if (isAtEnd(recyclerView)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    /**
     * Watches the gesture on its way to the content: a downward drag that starts with the content
     * at its top moves the content along and, released far enough, starts a refresh.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = mPullRefreshEnable && !mRefreshing && !mLoading
                        && content != null && !content.canScrollVertically(-1);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPulling) {
                    content.setTranslationY(Math.max(0, ev.getY() - mDownY) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    content.setTranslationY(0);
                    float threshold = PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() - mDownY > threshold) {
                        startRefresh(true);
                    }
                }
                mPulling = false;
                break;
            default:
                break;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    private void startRefresh(boolean isPullDown) {
        if (mRefreshing || mLoading) {
            return;
        }
        mRefreshing = true;
        if (mListener != null) {
            mListener.onRefresh(isPullDown);
        }
    }

    private void startLoadMore() {
        if (!mPullLoadEnable || !mAutoLoadMore || mLoading || mLoadComplete || mRefreshing || mListener == null) {
            return;
        }
        mLoading = true;
        IFooterCallBack footer = getFooter();
        if (footer != null) {
            footer.onStateRefreshing();
        }
        mListener.onLoadMore(false);
    }

    /** True when the last data row (the footer row not counted) is in view. */
    private boolean isAtEnd(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (adapter == null || !(layoutManager instanceof LinearLayoutManager)) {
            return false;
        }
        int lastDataPosition = adapter.getItemCount() - 1;
        if (adapter instanceof BaseRecyclerAdapter) {
            BaseRecyclerAdapter<?> baseAdapter = (BaseRecyclerAdapter<?>) adapter;
            if (baseAdapter.getAdapterItemCount() == 0) {
                return false;
            }
            if (baseAdapter.getCustomLoadMoreView() != null) {
                lastDataPosition--;
            }
        }
        return lastDataPosition >= 0
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= lastDataPosition;
    }

    private IFooterCallBack getFooter() {
        View content = getChildAt(0);
        if (content instanceof RecyclerView && ((RecyclerView) content).getAdapter() instanceof BaseRecyclerAdapter) {
            View footer = ((BaseRecyclerAdapter<?>) ((RecyclerView) content).getAdapter()).getCustomLoadMoreView();
            if (footer instanceof IFooterCallBack) {
                return (IFooterCallBack) footer;
            }
        }
        return null;
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        mListener = listener;
    }

    public void setOnRecyclerViewScrollListener(RecyclerView.OnScrollListener listener) {
        mScrollListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
    }

    /** With auto load-more off, reaching the end of the list loads nothing. */
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    /** true refreshes once, after the view is attached and laid out. */
    public void setAutoRefresh(boolean autoRefresh) {
        mAutoRefresh = autoRefresh;
        if (autoRefresh) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mAutoRefresh) {
                        mAutoRefresh = false;
                        startRefresh(false);
                    }
                }
            });
        }
    }

    // There is no refresh header, no animation and no pull-up gesture in this stand-in, so the
    // following switches change nothing.

    public void setPinnedTime(int pinnedTime) {
    }

    public void setMoveForHorizontal(boolean moveForHorizontal) {
    }

    public void enableReleaseToLoadMore(boolean enable) {
    }

    public void enableRecyclerViewPullUp(boolean enable) {
    }

    public void enablePullUpWhenLoadCompleted(boolean enable) {
    }

    public void stopRefresh() {
        mRefreshing = false;
    }

    public void stopLoadMore(boolean hideFooter) {
        mLoading = false;
        IFooterCallBack footer = getFooter();
        if (footer != null) {
            footer.onStateFinish(hideFooter);
        }
    }

    /**
     * Ends a running load-more. true means all data is loaded: no more load-more, and the footer
     * shows its complete state; false allows load-more again.
     */
    public void setLoadComplete(boolean complete) {
        mLoading = false;
        mLoadComplete = complete;
        IFooterCallBack footer = getFooter();
        if (footer != null) {
            if (complete) {
                footer.onStateComplete();
            } else {
                footer.onStateFinish(true);
            }
        }
    }

    public static class SimpleXRefreshListener {

        public void onRefresh(boolean isPullDown) {
        }

        public void onLoadMore(boolean isSilence) {
        }
    }
}
