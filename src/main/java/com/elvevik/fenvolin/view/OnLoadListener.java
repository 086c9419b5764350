package com.elvevik.fenvolin.view;

/** Told when a pull at the top (distance below 0) or at the end (above 0) of a GridWallScrollView passed the threshold and was let go, while no load it started is pending. */
public interface OnLoadListener {
    void onLoad(int distance);
}
