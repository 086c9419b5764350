package com.elvevik.fenvolin.view;

/** Told of every scroll of a GridWallScrollView. */
public interface AutoScrollListener {
    void onAutoScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
