/*
 * Downloads through AppComponentImpl and reports the outcome to an optional listener, judging
 * success by whether the returned file exists.
 */
package com.fenvolin.download;

import java.io.File;

public class DownloadTask implements Downloader {

    @Override
    public void download(String url, String filePath, DownloadListener2 listener) {
        try {
            AppComponentImpl appComponent = new AppComponentImpl();
            File file = appComponent.download(url, filePath);
            // With no listener the download still runs, but its outcome is silently dropped.
            if (listener == null) {
                return;
            }
            if(file.exists()){
                listener.onResult(true,filePath);
            } else {
                listener.onResult(false,"download fail");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Any Throwable, including Errors, becomes a failure result carrying its message.
            if (listener != null) {
                listener.onResult(false,"download fail:"+e.getMessage());
            }
        }
    }

}
