package com.elvevik.fenvolin.view;

/** Scrolling of a view, with the new and the old scroll position. */
public interface ScrollListener {

    void onScrollChanged(int l, int t, int oldl, int oldt);
}
