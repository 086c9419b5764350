/*
 * Drives one IM voice recording at a time. start creates a timestamped file in the record
 * directory and starts an AudioRecorder, stop ends the recording, and cancel stops it and deletes
 * the file. A status field gates the calls: start does nothing while recording, and stop does
 * nothing unless recording. The recorder's callback reports back through the package-level notify
 * methods, which forward to the optional AudioRecordListener.
 */
package com.fenvolin.im.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.widget.Toast;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.media.audio.AudioRecordConfig;
import com.fenvolin.lib.media.audio.AudioRecorder;
import com.fenvolin.lib.media.audio.AudioRecorderFactory;

import java.io.File;
import java.io.IOException;

/**
 * 
 * IM录音管理器
 * 
 * 
 */
public class IMAudioRecorder {

    /**
     * Null when idle; stop clears it, which is why getAmplitude then returns 0.
     */
    private AudioRecorder mediaRecorder;

    private IMAudioRecorder$RecordStatus status = IMAudioRecorder$RecordStatus.STATUS_NORMAL;

    private AudioRecordListener listener;

    /**
     * The file from the latest start; it is kept after stop so notifyRecordFinished and cancel can
     * still find it.
     */
    private File outputFile;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * 开始录音
     */
    public void start(Context context) throws IOException {
        if (status == IMAudioRecorder$RecordStatus.STATUS_NORMAL) {
            // Stops any recorder left from an earlier start before it is replaced.
            if (mediaRecorder != null) {
                mediaRecorder.stop();
            }

            File dir = AudioFileUtil.getRecordDir(context);
            // A null directory means there is no storage for recordings, so the user is asked to
            // insert an SD card and status stays normal.
            if (dir == null) {
                Toast.makeText(context, "请插入sd卡", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // 保证录音文件夹存在
                ensureDirectory(dir);

                outputFile = new File(dir, generateFileName());
                // If a file of that name already exists, as after two starts in the same
                // millisecond, createNewFile returns false instead of failing and the file is
                // reused.
                outputFile.createNewFile();
                AudioRecordConfig config = new AudioRecordConfig(MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.AudioEncoder.AMR_WB, 0, 0);
                mediaRecorder = new AudioRecorderFactory().create(context, config,
                        outputFile, 60000);
                
                mediaRecorder.start();
                mediaRecorder.setCallback(new RecordCallback(this));

                // Status changes only after start succeeds; an IOException earlier leaves it
                // normal, so start can be called again.
                status = IMAudioRecorder$RecordStatus.STATUS_RECORDING;
            }
        }
    }

    private static void ensureDirectory(File dir) {
        try {
            if (!dir.exists()) {
                // mkdir makes only the last directory level, and its result and any exception are
                // ignored, so a missing parent leaves createNewFile to throw.
                dir.mkdir();
            }
        } catch (Exception e) {
            // ignore here
        }
    }

    private String generateFileName() {
        return "audio_" + System.currentTimeMillis();
    }

    /**
     * 获取当前录音响度（也可能是转化后的值）
     */
    public int getAmplitude() {
        return mediaRecorder == null ? 0 : mediaRecorder.getAmplitude();
    }

    /**
     * 取消录音
     */
    public void cancel(Context context) {
        // Acts only while a recorder exists, so after stop this does nothing and a finished
        // recording is not deleted.
        if (mediaRecorder != null) {
            // 移除监听
            mediaRecorder.setCallback(null);
            // The callback was cleared first so the recorder can no longer report through
            // RecordCallback while it is stopped.
            stop(context);

            if (listener != null) {
                listener.onRecordCancel();
            }

            // 删除录音文件
            if (outputFile != null && outputFile.exists()) {
                outputFile.delete();
            }
        }
    }

    /**
     * 结束录音，并且释放资源
     */
    public void stop(Context context) {
        if (status == IMAudioRecorder$RecordStatus.STATUS_RECORDING) {
            if (mediaRecorder != null) {
                mediaRecorder.stop();
                mediaRecorder = null;
            }
            status = IMAudioRecorder$RecordStatus.STATUS_NORMAL;
        }
    }

    /**
     * 设置录音事件监听
     */
    public void setListener(AudioRecordListener listener) {
        this.listener = listener;
    }

    void notifyRecordFinished(int duration) {
        if (listener != null) {

            // A missing file is reported as an error instead of a finish, so the listener only
            // receives files that exist.
            if (outputFile == null || !outputFile.exists()) {
                notifyError("audio file doesn't exist");
            } else {
                listener.onRecordFinished(outputFile, duration);
            }
        }
    }

    /**
     * 通知录音进度
     * @param currentDuration 当前录音时长 ms
     * @param recordMaxDuration 最大录音时长 ms
     */
    final void notifyProgress(int currentDuration, int recordMaxDuration) {
        if (listener != null) {
            listener.onRecordProgress(currentDuration, recordMaxDuration);
        }
    }

    void notifyError(String msg) { 
        if (listener != null) {
            listener.onRecordError(msg);
        }
    }

}
