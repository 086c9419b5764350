/*
 * Gives the public entry point for sending a voice recording, plus shared upload types;
 * uploadVoice runs an UploadDataTask on the io executor and relays its end result to the caller on
 * the main thread.
 */
package com.fenvolin.net.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenvolin.net.ThreadPools;
import com.fenvolin.net.upload.AmrMediaFormat.AudioResult;
import com.fenvolin.net.upload.MediaFormat.MediaResult;

import java.io.File;

public class UploadDataHelper {

    /**
     * Uploads a voice recording (amr) as one part; the callback hears, on the main thread, the url it
     * was stored at or the failure.
     */
    public static void uploadVoice(Context context, String filePath, final UrlCallback callback) {
        // Bound to the main looper so the callback below runs on the UI thread, not the io thread.
        final Handler main = new Handler(Looper.getMainLooper());
        // WHOLE with no converter sends the file unchanged as one part; progress is ignored.
        ThreadPools.ioExecutor.execute(new UploadDataTask(context, filePath, UploadPolicy.WHOLE, null,
                MediaFormat.amrFormat, new UploadListener() {
            @Override
            public void onProgress(long uploadedLength, long totalLength) {
            }

            @Override
            public void onFileSuccess(String localFilePath, final MediaResult medaiResult) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(((AudioResult) medaiResult).url);
                    }
                });
            }

            @Override
            public void onFileFail(String localFilePath, final Throwable throwable) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(throwable);
                    }
                });
            }
        }));
    }

    /** Told the end of an upload: the url, or the failure. */
    public interface UrlCallback {

        void onSuccess(String url);

        void onFailure(Throwable throwable);
    }
    
    /**
     * WHOLE sends the file as one part; BLOCK splits it into fixed-size parts that can resume
     * after a failure.
     */
    public enum UploadPolicy {
        
        WHOLE,
        BLOCK,
    }
    
    /**
     * The returned bytes are saved to a cache file that is uploaded in place of the original.
     */
    public interface FileConverter {
        
        byte[] convert(File file);
    }
}
