/*
 * Posted as a Runnable, so the preview's bitmap is set on the thread that runs it. It sets the
 * exact reference it was given.
 */
package com.elvevik.fenvolin.activity;

import android.graphics.Bitmap;

/** Shows the unfiltered photo in the preview. */
class ShowOriginalTask implements Runnable {
    private final ImageFilterActivity activity;
    private final Bitmap image;

    ShowOriginalTask(ImageFilterActivity activity, Bitmap image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void run() {
        activity.photoView.setImageBitmap(image);
    }
}
