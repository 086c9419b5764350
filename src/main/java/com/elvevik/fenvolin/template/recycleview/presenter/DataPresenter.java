package com.elvevik.fenvolin.template.recycleview.presenter;

/**
 * Fetches the pages of a recycler TemplateFragment and hands them to it (showData, appendData,
 * onRefreshError, showLoadMoreError).
 */
public interface DataPresenter<T> {

    /** Fetches the first page again. */
    void refresh();

    /** Fetches the next page. */
    void loadMore();
}
