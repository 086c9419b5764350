package com.fenvolin.im.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice message with the microphone into an AMR file in the app's cache.
 */
public class VoiceRecorder {
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private AudioRecordListener listener;

    public void setListener(AudioRecordListener listener) {
        this.listener = listener;
    }

    public void start(Context context) throws IOException {
        file = new File(context.getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            r.setOutputFile(file.getAbsolutePath());
            r.prepare();
            r.start();
        } catch (RuntimeException e) {
            r.release();
            if (listener != null) {
                listener.onRecordError(e.getMessage());
            }
            throw new IOException(e);
        }
        recorder = r;
        startTime = SystemClock.elapsedRealtime();
        if (listener != null) {
            listener.onRecordStart();
        }
    }

    /** The loudest level since the last call (0 when not recording). */
    public int getMaxAmplitude() {
        return recorder != null ? recorder.getMaxAmplitude() : 0;
    }

    public void stop(Context context) {
        if (release()) {
            int duration = (int) (SystemClock.elapsedRealtime() - startTime);
            if (listener != null) {
                listener.onRecordFinished(file, duration);
            }
        }
    }

    public void cancel(Context context) {
        if (release()) {
            file.delete();
            if (listener != null) {
                listener.onRecordCancel();
            }
        }
    }

    private boolean release() {
        MediaRecorder r = recorder;
        recorder = null;
        if (r == null) {
            return false;
        }
        try {
            r.stop();
        } catch (RuntimeException e) {
            // stopped before any audio was taken
        }
        r.release();
        return true;
    }
}
