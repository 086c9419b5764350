package com.elvevik.fenvolin.view;

/** Told how far the wall was pulled past its end (up) or its top (down), in pixels. */
public interface WaterfallScrollCallback {
    void onPullUp(int scroll);

    void onPullDown(int scroll);
}
