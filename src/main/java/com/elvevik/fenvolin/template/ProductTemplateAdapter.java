package com.elvevik.fenvolin.template;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.fenvolin.widget.StaggeredGridAdapterView;
import com.fenvolin.widget.StaggeredGridView;

import java.util.List;

/**
 * A product grid page (search results, shop products …): a StaggeredGridView in the given number
 * of columns as a TemplateView. When scrolling stops with the last item on screen, the next page
 * is asked for, once until stopLoadMore. A grid has no pull-to-refresh. Headers show above the
 * grid and footers below it, outside its items, so item positions are not shifted by them.
 */
public class ProductTemplateAdapter implements TemplateView, com.fenvolin.widget.OnScrollListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private final StaggeredGridView gridView;
    private final StaggeredGridAdapterView adapterView;
    private ItemClickListener itemClickListener;
    private OnTemplateItemListener templateItemListener;
    private OnScrollListener scrollListener;
    private boolean loadMoreEnabled;
    private boolean loading;
    /** The rows above and below the grid, made by the first header or footer. */
    private LinearLayout headers;
    private LinearLayout footers;

    public ProductTemplateAdapter(Context context, int columns) {
        this(new StaggeredGridView(context), columns);
    }

    /** A page whose grid is a given StaggeredGridView (e.g. one of a layout). */
    protected ProductTemplateAdapter(StaggeredGridView gridView, int columns) {
        this.gridView = gridView;
        adapterView = (StaggeredGridAdapterView) gridView.getAdapterView();
        adapterView.setNumColumns(columns);
        adapterView.setOnItemClickListener(this);
        adapterView.setOnItemLongClickListener(this);
        // The grid's scroll listener is the page's (ProductTemplateFragment takes it for its
        // exposure report), so the template hears its columns stop scrolling itself.
        adapterView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                ProductTemplateAdapter.this.gridView.onScrollStateChanged(view, scrollState);
                if (scrollState == SCROLL_STATE_IDLE) {
                    onScrollStopped(ProductTemplateAdapter.this.gridView);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                ProductTemplateAdapter.this.gridView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
    }

    @Override
    public View getView() {
        return gridView;
    }

    @Override
    public void setAdapter(ItemList<?> adapter) {
        gridView.setAdapter(adapter);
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
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    @Override
    public boolean hasMore() {
        return loadMoreEnabled;
    }

    @Override
    public void startRefresh() {
        if (templateItemListener != null) {
            templateItemListener.onRefresh(this);
        }
    }

    @Override
    public void stopRefresh() {
    }

    @Override
    public void stopLoadMore() {
        loading = false;
    }

    @Override
    public void stopScroll() {
        adapterView.smoothScrollBy(0, 0);
    }

    @Override
    public void setSelection(int position) {
        adapterView.setSelection(position);
    }

    @Override
    public void addHeaderView(View view) {
        makeSlots();
        headers.addView(view);
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public void addFooterView(View view) {
        makeSlots();
        footers.addView(view);
    }

    /** Puts the grid in a column between a header row and a footer row, inside the same grid view. */
    private void makeSlots() {
        if (headers != null) {
            return;
        }
        LinearLayout column = new LinearLayout(gridView.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        headers = new LinearLayout(gridView.getContext());
        headers.setOrientation(LinearLayout.VERTICAL);
        footers = new LinearLayout(gridView.getContext());
        footers.setOrientation(LinearLayout.VERTICAL);
        gridView.removeView(adapterView);
        column.addView(headers, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        column.addView(adapterView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        column.addView(footers, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gridView.addView(column, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** True while the grid shows its first row from the top (nothing to scroll back up to). */
    public boolean isAtTop() {
        return adapterView.getFirstVisiblePosition() == 0
                && (adapterView.getChildCount() == 0 || adapterView.getChildAt(0).getTop() >= adapterView.getPaddingTop());
    }

    @Override
    public boolean isEmpty() {
        return adapterView.getAdapter() == null || adapterView.getAdapter().getCount() == 0;
    }

    @Override
    public void onScrollStopped(StaggeredGridView view) {
        int count = adapterView.getCount();
        if (scrollListener != null) {
            scrollListener.onScroll(this, adapterView.getFirstVisiblePosition(), adapterView.getChildCount(), count);
        }
        List<Integer> visible = adapterView.getVisiblePositions();
        if (loadMoreEnabled && !loading && templateItemListener != null && count > 0
                && visible.contains(count - 1)) {
            loading = true;
            templateItemListener.onLoadMore(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemClickListener != null) {
            itemClickListener.onTemplateItemClick(this, view, position);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return itemClickListener != null && itemClickListener.onTemplateItemLongClick(this, view, position);
    }
}
