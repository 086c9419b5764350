package com.elvevik.fenvolin.util;

import android.os.SystemClock;

import com.elvevik.fenvolin.stats.EventTracker;

/**
 * How long a page was on screen: resume and pause bracket each showing; release reports the total
 * (ms) as the "screen_time" event.
 */
public class ScreenTracker {

    private long shownSince = -1;
    private long total;

    public void resume() {
        shownSince = SystemClock.elapsedRealtime();
    }

    public void pause() {
        if (shownSince >= 0) {
            total += SystemClock.elapsedRealtime() - shownSince;
            shownSince = -1;
        }
    }

    public void release() {
        pause();
        if (total > 0) {
            EventTracker.onEvent(AppUtil.getAppContext(), "screen_time", String.valueOf(total));
        }
        total = 0;
    }
}
