package com.fenvolin.im.audio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Ticks once a second while recording: from 50 s on, the tip counts down to the 60 s limit.
 */
class RecordTimerHandler extends Handler {
    private final RecordTipView view;

    RecordTimerHandler(RecordTipView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        long secs = (SystemClock.elapsedRealtime() - view.startTime) / 1000;
        if (secs >= 50) {
            view.setState(3);
        }
        if (secs < 60) {
            sendEmptyMessageDelayed(0, 1000);
        }
    }
}
