package com.elvevik.fenvolin.view;

/** Told when a pull at the top of a GridWallScrollView passed the threshold and was let go. */
public interface OnLoadListener {
    void onLoad(int distance);
}
