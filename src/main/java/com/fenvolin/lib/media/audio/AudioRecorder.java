package com.fenvolin.lib.media.audio;

import java.io.IOException;

/**
 * Records the microphone into a file, for at most a given time.
 */
public interface AudioRecorder {

    /** Told while recording and when it ends (by stop or at the maximum duration). */
    interface Callback {
        void onProgress(int currentDuration, int maxDuration);

        void onFinished(int duration);

        void onError(String message);
    }

    void start() throws IOException;

    /** Ends the recording; the callback, if still set, gets onFinished. */
    void stop();

    /** The loudest level since the last call. */
    int getAmplitude();

    void setCallback(Callback callback);
}
