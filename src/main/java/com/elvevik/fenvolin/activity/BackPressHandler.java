package com.elvevik.fenvolin.activity;

import android.os.Handler;
import android.os.Message;

/** Message 0 ends the 2 s window in which a second back press leaves the app. */
class BackPressHandler extends Handler {

    private final MainActivity activity;

    BackPressHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.exitPending = false;
        }
    }
}
