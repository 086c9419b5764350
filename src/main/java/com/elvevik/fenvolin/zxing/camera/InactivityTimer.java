package com.elvevik.fenvolin.zxing.camera;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Closes the scan screen when nothing was scanned for five minutes, to spare the battery. */
public final class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finisher;

    public InactivityTimer(final Activity activity) {
        finisher = new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        };
    }

    /** Starts (again) the five minutes. */
    public void start() {
        cancel();
        handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
    }

    public void cancel() {
        handler.removeCallbacks(finisher);
    }
}
