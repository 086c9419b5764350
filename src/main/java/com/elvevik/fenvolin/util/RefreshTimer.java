package com.elvevik.fenvolin.util;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Ticks on the main thread at a fixed period while started, so that views showing a running time
 * (count-downs) can refresh themselves. Listeners are run on every tick.
 */
public class RefreshTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long periodMillis;
    private final List<Runnable> listeners = new ArrayList<Runnable>();
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            for (Runnable listener : new ArrayList<Runnable>(listeners)) {
                listener.run();
            }
            if (running) {
                handler.postDelayed(this, periodMillis);
            }
        }
    };

    /** @param periodMillis time between ticks, in ms */
    public RefreshTimer(long periodMillis) {
        this.periodMillis = periodMillis;
    }

    public RefreshTimer(TimeUnit unit, long period) {
        this(unit.toMillis(period));
    }

    public void addListener(Runnable listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!running) {
            running = true;
            handler.postDelayed(tick, periodMillis);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /** Stops and forgets every listener. */
    public void release() {
        stop();
        listeners.clear();
    }
}
