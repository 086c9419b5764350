/*
 * Wraps an IOSListView and, in the constructor, makes itself the list's refresh, click, long-click
 * and scroll listener. List events then come in through the listener methods, which pass them on
 * to the page's listeners stored by the setters. Click positions are shifted past the headers and
 * checked against the item range before they are passed on. Load more is passed on only while it
 * is enabled.
 */
package com.elvevik.fenvolin.template;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.RefreshListener;

/**
 * A plain list page (coupons, shops, comments …): an IOSListView with pull to refresh and load
 * more at its end, as a TemplateView. Item positions given to the listeners count from the first
 * item, not from the headers.
 */
public class ContentTemplate implements TemplateView, RefreshListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, AbsListView.OnScrollListener {

    private final IOSListView listView;
    private ItemClickListener itemClickListener;
    private OnTemplateItemListener templateItemListener;
    private OnScrollListener scrollListener;
    /**
     * Holds the value last given to the list; hasMore returns it and onLoadMore checks it.
     */
    private boolean loadMoreEnabled;

    public ContentTemplate(Context context) {
        this(new IOSListView(context));
    }

    /** A page whose list is a given IOSListView (e.g. one that reports what it shows). */
    protected ContentTemplate(IOSListView listView) {
        // The listeners are registered here so that a list handed in by a subclass also reports to
        // this template; setting other listeners on the list directly afterwards would bypass it.
        this.listView = listView;
        listView.setRefreshListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setOnScrollListener(this);
    }

    @Override
    public View getView() {
        return listView;
    }

    /** The list itself, e.g. to set its background. */
    public View getContainer() {
        return listView;
    }

    /**
     * Only the adapter's rows: for example, a count of 12 with 1 header and 1 footer gives 10.
     */
    private int itemCount() {
        return listView.getCount() - getHeaderCount() - listView.getFooterViewsCount();
    }

    @Override
    public void setAdapter(ItemList<?> adapter) {
        listView.setAdapter(adapter);
    }

    @Override
    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void setOnTemplateItemListener(OnTemplateItemListener listener) {
        templateItemListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        listView.setPullRefreshEnabled(enabled);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        listView.setLoadMoreEnabled(enabled);
    }

    @Override
    public boolean hasMore() {
        return loadMoreEnabled;
    }

    @Override
    public void startRefresh() {
        listView.startRefresh();
    }

    @Override
    public void stopRefresh() {
        listView.stopRefresh();
    }

    @Override
    public void stopLoadMore() {
        listView.stopLoadMore();
    }

    @Override
    public void stopScroll() {
        // A zero-distance smooth scroll halts any fling under way.
        listView.smoothScrollBy(0, 0);
    }

    @Override
    public void setSelection(int position) {
        listView.setSelection(position);
    }

    @Override
    public void addHeaderView(View view) {
        listView.addHeaderView(view);
    }

    @Override
    public int getHeaderCount() {
        return listView.getHeaderViewsCount();
    }

    @Override
    public void addFooterView(View view) {
        listView.addFooterView(view);
    }

    @Override
    public boolean isEmpty() {
        // Empty when there is no adapter, or when its count is no more than the headers plus
        // footers; for example, 2 headers, 1 footer and a count of 3 is empty.
        return listView.getAdapter() == null || listView.getAdapter().getCount() <= getHeaderCount() + listView.getFooterViewsCount();
    }

    @Override
    public void onRefresh() {
        if (templateItemListener != null) {
            templateItemListener.onRefresh(this);
        }
    }

    @Override
    public void onLoadMore() {
        // Checking the flag here drops a load-more callback that arrives after load more was
        // turned off.
        if (templateItemListener != null && loadMoreEnabled) {
            templateItemListener.onLoadMore(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With 2 headers, position 2 becomes index 0. Taps on headers (negative index) or footers
        // (index at least itemCount) are ignored.
        int index = position - getHeaderCount();
        if (itemClickListener != null && index >= 0 && index < itemCount()) {
            itemClickListener.onTemplateItemClick(this, view, index);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - getHeaderCount();
        if (itemClickListener != null && index >= 0 && index < itemCount()) {
            return itemClickListener.onTemplateItemLongClick(this, view, index);
        }
        // False leaves the long press unhandled for the list.
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Unlike the click positions, firstVisibleItem and totalItemCount are passed raw, with
        // headers and footers counted.
        if (scrollListener != null) {
            scrollListener.onScroll(this, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
