package com.elvevik.fenvolin.zxing.activity;

import android.os.Handler;

import java.lang.ref.WeakReference;

/** The capture screen's main-thread handler; it holds the screen weakly. */
class ResultHandler extends Handler {

    final WeakReference<CaptureActivity> activity;

    ResultHandler(CaptureActivity activity) {
        this.activity = new WeakReference<CaptureActivity>(activity);
    }
}
