/*
 * Contract for a blocking download of a URL to a file path that reports through the listener.
 */
package com.fenvolin.download;

public interface Downloader {
    void download(final String url, final String filePath, final DownloadListener2 listener);
}
