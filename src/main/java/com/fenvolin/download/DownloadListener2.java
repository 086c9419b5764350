package com.fenvolin.download;

/**
 * Told once per download: success with the file path, or failure with a message.
 */
public interface DownloadListener2 {
    void onResult(boolean result, String path);
}
