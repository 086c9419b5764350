/*
 * Builds a single TextView as the whole dialog and records from the microphone while it is
 * pressed. A press calls start, which creates and starts a MediaRecorder into a new cache file;
 * release or cancel calls stop, which stops and frees the recorder, closes the dialog and reports
 * the file only when a positive duration was measured.
 */
package com.elvevik.fenvolin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.R;

import java.io.File;

/**
 * Records a voice introduction: hold the button to record (at most 60 s), release to finish. The
 * recorded file (AMR) and its duration in ms go to the listener.
 */
public class PhotoPickDialog extends Dialog implements View.OnTouchListener {

    /** Told the recorded voice file and its duration (ms). */
    public interface RecordListener {
        void onRecorded(File file, int durationMs);
    }

    private static final int MAX_DURATION_MS = 60 * 1000;

    private final RecordListener listener;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public PhotoPickDialog(Context context, RecordListener listener) {
        super(context, R.style.customerDialogStyleLight);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView button = new TextView(getContext());
        // 24 dp converted to pixels, e.g. 48 at density 2.0.
        int padding = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setGravity(Gravity.CENTER);
        button.setText("按住录音");
        button.setOnTouchListener(this);
        setContentView(button);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            start();
            ((TextView) v).setText("松开结束");
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            stop();
        }
        // Returning true consumes the press, so the view keeps getting the later UP or CANCEL
        // events.
        return true;
    }

    private void start() {
        try {
            // Each press gets a new file name from the current time, so one recording does not
            // overwrite another.
            file = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // The recorder stops writing by itself at 60 000 ms even if the button is still held.
            recorder.setMaxDuration(MAX_DURATION_MS);
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            e.printStackTrace();
            // A null recorder marks failure; stop then only closes the dialog and calls no
            // listener.
            recorder = null;
        }
    }

    private void stop() {
        if (recorder == null) {
            dismiss();
            return;
        }
        // Elapsed time is clamped to the limit, e.g. a 75 s hold reports 60000.
        int duration = (int) Math.min(SystemClock.elapsedRealtime() - startTime, MAX_DURATION_MS);
        try {
            recorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed stop, such as one right after start with no audio captured, is reported as
            // 0, which suppresses the callback below.
            duration = 0;
        }
        recorder.release();
        recorder = null;
        dismiss();
        if (duration > 0 && listener != null) {
            listener.onRecorded(file, duration);
        }
    }
}
