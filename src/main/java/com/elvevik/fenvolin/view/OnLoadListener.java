package com.elvevik.fenvolin.view;

/** Told when a pull at the top of a GridWallScrollView passed the threshold (distance below 0), or a pull up at its end (above 0), was let go. */
public interface OnLoadListener {
    void onLoad(int distance);
}
