package com.fenvolin.im.audio;

import com.fenvolin.lib.media.audio.AudioRecorder;

/**
 * Passes the recorder's progress, end (at the time limit or on stop) and errors to the listener.
 */
class RecordCallback implements AudioRecorder.Callback {
    private final IMAudioRecorder recorder;

    RecordCallback(IMAudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onProgress(int current, int max) {
        recorder.notifyProgress(current, max);
    }

    @Override
    public void onFinished(int durationMs) {
        recorder.notifyRecordFinished(durationMs);
    }

    @Override
    public void onError(String msg) {
        recorder.notifyError(msg);
    }
}
