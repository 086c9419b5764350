package com.elvevik.fenvolin.view;

import android.os.Handler;
import android.os.Message;

/** Message 0, sent a moment after the finger is lifted: the wall lays out with images again. */
class ScrollViewHandler extends Handler {

    private final GridWallScrollView scrollView;

    ScrollViewHandler(GridWallScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && scrollView.flingListener != null) {
            scrollView.flingListener.requestFullLayout();
            scrollView.flingListener.relayout();
        }
    }
}
