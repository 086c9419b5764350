package com.fenvolin.widget;

/** Told when a StaggeredGridView stops scrolling. */
public interface OnScrollListener {
    void onScrollStopped(StaggeredGridView view);
}
