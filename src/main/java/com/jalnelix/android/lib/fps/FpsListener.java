package com.jalnelix.android.lib.fps;

/**
 * Told the frames per second of the last sampling second.
 */
public interface FpsListener {
    void onFps(int fps);
}
