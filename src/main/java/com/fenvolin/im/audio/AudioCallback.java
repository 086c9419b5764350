package com.fenvolin.im.audio;

/**
 * Told when the voice message being played stops.
 */
public interface AudioCallback {
    void onCancel();
}
