package com.elvevik.fenvolin.template;

import android.view.View;

/**
 * The list that shows a page of templated items (list, grid …), with pull to refresh and load
 * more.
 */
public interface TemplateView {

    View getView();

    void setAdapter(ItemList<?> adapter);

    void setItemClickListener(ItemClickListener listener);

    void setOnTemplateItemListener(OnTemplateItemListener listener);

    void setOnScrollListener(OnScrollListener listener);

    void setRefreshEnabled(boolean enabled);

    void setLoadMoreEnabled(boolean enabled);

    /** True while load more is on, i.e. more pages may follow. */
    boolean hasMore();

    void startRefresh();

    void stopRefresh();

    void stopLoadMore();

    void stopScroll();

    void setSelection(int position);

    void addHeaderView(View view);

    int getHeaderCount();

    void addFooterView(View view);

    /** True when no item is shown. */
    boolean isEmpty();
}
