package com.elvevik.fenvolin.view;

/** Scrolling of a FixedScrollView, with the new and the old scroll position. */
public interface ScrollListener3 {

    void onScrollChanged(int l, int t, int oldl, int oldt);
}
