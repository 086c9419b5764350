package com.fenvolin.im.audio;

import java.io.File;

/**
 * Told how a voice recording goes: started, its progress, finished (file and length in ms),
 * cancelled or failed.
 */
public interface AudioRecordListener {
    void onRecordStart();

    void onRecordProgress(int current, int max);

    void onRecordFinished(File recordingFile, int duration);

    void onRecordCancel();

    void onRecordError(String msg);
}
