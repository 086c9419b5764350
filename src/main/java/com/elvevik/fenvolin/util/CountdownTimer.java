/*
 * A running flag and a self-reposting runnable on a main-looper handler form the loop: start posts
 * the first tick one second out, each tick reposts itself, and stop clears the flag and removes
 * any pending tick.
 */
package com.elvevik.fenvolin.util;

import android.os.Handler;
import android.os.Looper;

/** Ticks once a second on the main thread while started, telling its callback each time. */
public class CountdownTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TimerCallback callback;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Ends the loop when stop ran after this tick was posted.
            if (!running) {
                return;
            }
            if (callback != null) {
                callback.refreshSaleCountdown();
            }
            handler.postDelayed(this, 1000);
        }
    };

    public void setCallback(TimerCallback callback) {
        this.callback = callback;
    }

    public void start() {
        if (!running) {
            running = true;
            handler.postDelayed(tick, 1000);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
