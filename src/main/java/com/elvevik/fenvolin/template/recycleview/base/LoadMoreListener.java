package com.elvevik.fenvolin.template.recycleview.base;

/** Told when the adapter's loading row comes into view: the next page is wanted. */
public interface LoadMoreListener {

    void onLoadMore();
}
