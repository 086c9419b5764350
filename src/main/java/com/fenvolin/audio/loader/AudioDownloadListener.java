package com.fenvolin.audio.loader;

import java.io.File;

/**
 * Told on the main thread how the download of an audio file goes.
 */
public interface AudioDownloadListener {
    void onDownloadComplete(String audioKey, File file);

    void onDownloadFailed(String audioKey, int errorCode, String errorMessage);

    void onDownloadPaused(String audioKey);

    void onDownloadProgressUpdate(String audioKey, int progress);
}
