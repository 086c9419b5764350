/*
 * Inserts the preview's loaded bitmap into the MediaStore images, with a title built from the
 * current time. It then shows one of two toasts, depending on whether a URI came back.
 */
package com.fenvolin.lib.im.ui;

import android.provider.MediaStore;
import android.widget.Toast;

/**
 * Saves the loaded full image of the preview to the phone's pictures.
 */
class SaveImageTask implements Runnable {
    private final IMImgMsgPreviewActivity activity;

    SaveImageTask(IMImgMsgPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                activity.loadingController.bitmap, "im_" + System.currentTimeMillis(), null);
        // insertImage returns null when it fails, which selects the second message.
        Toast.makeText(activity, uri != null ? "已保存到手机" : "保存失败", Toast.LENGTH_SHORT).show();
    }
}
