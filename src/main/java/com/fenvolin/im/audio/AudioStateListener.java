package com.fenvolin.im.audio;

/**
 * Told when the recording tip changes state (0: back to normal after a short-lived tip).
 */
public interface AudioStateListener {
    void onStateChanged(int state);
}
