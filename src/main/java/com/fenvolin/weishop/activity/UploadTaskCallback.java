/*
 * Takes image upload results, which may arrive on any thread, and applies them on the main thread,
 * so the page's pending tasks and urls change on one thread only.
 */
package com.fenvolin.weishop.activity;

import android.os.Handler;
import android.os.Looper;

/** Records each image upload's url (or failure) on the main thread and checks whether all are done. */
class UploadTaskCallback implements ImageUploadTask.Callback {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final PublishGoodActivity activity;

    UploadTaskCallback(PublishGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploaded(final String path, final String url) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // The task is removed before the check, so checkUploadDone sees this upload as
                // finished.
                activity.uploadTasks.remove(path);
                activity.uploadedUrls.put(path, url);
                activity.checkUploadDone();
            }
        });
    }

    @Override
    public void onFailed(final String path) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // A failure only drops the task; the path gets no entry in uploadedUrls.
                activity.uploadTasks.remove(path);
                activity.checkUploadDone();
            }
        });
    }
}
