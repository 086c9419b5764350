package com.fenvolin.lib.media.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * Makes AudioRecorders on MediaRecorder.
 */
public class AudioRecorderFactory {
    private static final int PROGRESS_INTERVAL = 200;

    public AudioRecorder create(Context context, AudioRecordConfig config, File outputFile, int maxDuration) {
        return new MediaAudioRecorder(config, outputFile, maxDuration);
    }

    static class MediaAudioRecorder implements AudioRecorder, MediaRecorder.OnInfoListener, MediaRecorder.OnErrorListener {
        private final AudioRecordConfig config;
        private final File outputFile;
        private final int maxDuration;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private MediaRecorder recorder;
        private Callback callback;
        private long startTime;

        private final Runnable progress = new Runnable() {
            @Override
            public void run() {
                if (recorder != null) {
                    if (callback != null) {
                        callback.onProgress(duration(), maxDuration);
                    }
                    handler.postDelayed(this, PROGRESS_INTERVAL);
                }
            }
        };

        MediaAudioRecorder(AudioRecordConfig config, File outputFile, int maxDuration) {
            this.config = config;
            this.outputFile = outputFile;
            this.maxDuration = maxDuration;
        }

        private int duration() {
            return (int) (SystemClock.elapsedRealtime() - startTime);
        }

        @Override
        public void start() throws IOException {
            MediaRecorder r = new MediaRecorder();
            try {
                r.setAudioSource(MediaRecorder.AudioSource.MIC);
                r.setOutputFormat(config.outputFormat);
                r.setAudioEncoder(config.audioEncoder);
                if (config.samplingRate > 0) {
                    r.setAudioSamplingRate(config.samplingRate);
                }
                if (config.bitRate > 0) {
                    r.setAudioEncodingBitRate(config.bitRate);
                }
                if (maxDuration > 0) {
                    r.setMaxDuration(maxDuration);
                }
                r.setOutputFile(outputFile.getAbsolutePath());
                r.setOnInfoListener(this);
                r.setOnErrorListener(this);
                r.prepare();
                r.start();
            } catch (RuntimeException e) {
                r.release();
                throw new IOException(e);
            }
            recorder = r;
            startTime = SystemClock.elapsedRealtime();
            handler.postDelayed(progress, PROGRESS_INTERVAL);
        }

        @Override
        public void stop() {
            MediaRecorder r = recorder;
            if (r == null) {
                return;
            }
            recorder = null;
            handler.removeCallbacks(progress);
            int duration = duration();
            try {
                r.stop();
            } catch (RuntimeException e) {
                // stopped before any data was recorded
            }
            r.release();
            if (callback != null) {
                callback.onFinished(duration);
            }
        }

        @Override
        public int getAmplitude() {
            MediaRecorder r = recorder;
            return r == null ? 0 : r.getMaxAmplitude();
        }

        @Override
        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onInfo(MediaRecorder mr, int what, int extra) {
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                stop();
            }
        }

        @Override
        public void onError(MediaRecorder mr, int what, int extra) {
            Callback cb = callback;
            callback = null;
            stop();
            if (cb != null) {
                cb.onError("record error " + what);
            }
        }
    }
}
