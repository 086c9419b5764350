/*
 * Asks in a dialog whether to retry the image uploads, and on yes calls the page's commitImages
 * again.
 */
package com.fenvolin.weishop.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

/** Some images failed to upload: asks whether to try the publish's uploads again. */
class RetryTask implements Runnable {

    private final PublishGoodActivity activity;

    RetryTask(PublishGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // No dialog is shown for a page that is finishing, since its window may already be going
        // away.
        if (activity.isFinishing()) {
            return;
        }
        // Cancel has no listener and only closes the dialog.
        new AlertDialog.Builder(activity).setMessage("图片上传失败，是否重试?")
                .setNegativeButton("取消", null)
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.commitImages();
                    }
                }).show();
    }
}
