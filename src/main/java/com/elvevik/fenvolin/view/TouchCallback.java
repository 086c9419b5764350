package com.elvevik.fenvolin.view;

/** Told when a FixedScrollView has come to rest after the user let go of it. */
public interface TouchCallback {

    void onTouchRelease();
}
