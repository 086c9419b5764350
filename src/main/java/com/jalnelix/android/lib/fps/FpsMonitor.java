/*
 * Measures the main thread's frame rate over one-second windows and reports each rate to the
 * registered listeners. register adds a listener and posts startWindow to the main looper, which
 * arms a Choreographer frame callback. doFrame then counts frames until a second of frame time has
 * passed, reports, and schedules the next window a second later. The running flag, window start
 * and frame count are only touched from main-looper callbacks. The listener list is copy-on-write,
 * so doFrame can iterate it while listeners are added or removed.
 */
package com.jalnelix.android.lib.fps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Counts the frames the main thread draws (Choreographer callbacks) over one-second windows and
 * reports each window's rate to the registered listeners; windows start at least a second (of real
 * time) apart, and only while someone listens.
 */
public class FpsMonitor implements Choreographer.FrameCallback {
    private static final FpsMonitor instance = new FpsMonitor();
    private final CopyOnWriteArrayList<FpsListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean running;
    private long windowStartNanos;
    private int frames;
    // wall-clock end of the last window: windows start at least a second of real time apart
    private long lastWindowEndMillis;

    public static FpsMonitor getInstance() {
        return instance;
    }

    public void register(Context context, final FpsListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        mainHandler.post(startWindow);
    }

    private final Runnable startWindow = new Runnable() {
        @Override
        public void run() {
            if (!running && !listeners.isEmpty()) {
                // A window ended less than a second ago, so retry in a second instead of starting
                // now; removing the callback first keeps a single pending retry.
                if (lastWindowEndMillis != 0 && System.currentTimeMillis() - lastWindowEndMillis < 1000) {
                    mainHandler.removeCallbacks(this);
                    mainHandler.postDelayed(this, 1000);
                    return;
                }
                running = true;
                // Zero means the next frame only sets the window start and is not counted.
                windowStartNanos = 0;
                frames = 0;
                Choreographer.getInstance().postFrameCallback(FpsMonitor.this);
            }
        }
    };

    public void unregister(FpsListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // With no listeners left, the loop stops by not posting again; a later register starts it
        // anew.
        if (listeners.isEmpty()) {
            running = false;
            return;
        }
        if (windowStartNanos == 0) {
            windowStartNanos = frameTimeNanos;
        } else {
            frames++;
            long elapsed = frameTimeNanos - windowStartNanos;
            if (elapsed >= 1000000000L) {
                // The rate is frames per elapsed second, capped at 60. For example, 58 frames over
                // 1.02e9 ns gives round(56.86) = 57.
                int fps = (int) Math.min(60, Math.round(frames * 1000000000.0 / elapsed));
                for (FpsListener listener : listeners) {
                    listener.onFps(fps);
                }
                // Ends the window. removeCallbacks drops any start that register queued, so the
                // next window begins from this delayed post only.
                running = false;
                lastWindowEndMillis = System.currentTimeMillis();
                mainHandler.removeCallbacks(startWindow);
                mainHandler.postDelayed(startWindow, 1000);
                return;
            }
        }
        Choreographer.getInstance().postFrameCallback(this);
    }
}
