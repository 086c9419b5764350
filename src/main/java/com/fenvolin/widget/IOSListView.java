package com.fenvolin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that asks its RefreshListener to refresh when pulled down from the top, and to load
 * more when its last row shows. Its first row is its pull-to-refresh header. Each request holds
 * until stopRefresh/stopLoadMore; after setNoMoreData no more loads are asked for until load more
 * is enabled again.
 */
public class IOSListView extends ListView implements AbsListView.OnScrollListener {
    private static final int PULL_DISTANCE_DP = 60;

    private RefreshListener refreshListener;
    private OnScrollListener userScrollListener;
    private View loadMoreView;
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY = -1;

    public IOSListView(Context context) {
        super(context);
        init();
    }

    public IOSListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IOSListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        super.setOnScrollListener(this);
        // The pull-to-refresh header: the list's first row, so item positions start at 1.
        addHeaderView(new View(getContext()), null, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Unbounded (in a scroll view), ListView takes the height of its first row, the empty
        // pull-to-refresh header: the list takes the height it is offered instead.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED && MeasureSpec.getSize(heightMeasureSpec) > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        if (enabled) {
            noMoreData = false;
        }
        if (loadMoreView != null) {
            loadMoreView.setVisibility(enabled ? VISIBLE : GONE);
        }
    }

    /** The view shown as the last row while more can be loaded. */
    public void setLoadMoreView(View view) {
        if (loadMoreView != null) {
            removeFooterView(loadMoreView);
        }
        loadMoreView = view;
        if (view != null) {
            addFooterView(view, null, false);
            view.setVisibility(loadMoreEnabled && !noMoreData ? VISIBLE : GONE);
        }
    }

    public void stopRefresh() {
        refreshing = false;
    }

    public void stopLoadMore() {
        loading = false;
    }

    /** Everything is loaded: the last row no longer asks for more. */
    public void setNoMoreData() {
        noMoreData = true;
        loading = false;
        if (loadMoreView != null) {
            loadMoreView.setVisibility(GONE);
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.userScrollListener = listener;
    }

    private boolean atTop() {
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = atTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY < 0 && atTop()) {
                    downY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                float pullDistance = PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
                if (downY >= 0 && ev.getY() - downY >= pullDistance && atTop()) {
                    refresh();
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Refreshes now, as if the list had been pulled down. */
    public void startRefresh() {
        refresh();
    }

    private void refresh() {
        if (pullRefreshEnabled && !refreshing && refreshListener != null) {
            refreshing = true;
            refreshListener.onRefresh();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (loadMoreEnabled && !loading && !noMoreData && refreshListener != null
                && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            refreshListener.onLoadMore();
        }
    }
}
