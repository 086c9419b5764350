/*
 * Handles message 1 by calling its view's scheduleRefresh and ignores other message codes. It is
 * bound to the main looper, so messages sent from any thread run on the UI thread.
 */
package com.elvevik.fenvolin.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Message 1 refreshes a CoverPromotionTimeView and schedules the next tick. */
class TickHandler extends Handler {

    private final CoverPromotionTimeView view;

    TickHandler(CoverPromotionTimeView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            view.scheduleRefresh();
        }
    }
}
