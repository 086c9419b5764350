package com.elvevik.fenvolin.activity;

/** Loading the preview image was cancelled: the preview closes. */
class ImageCancelRunnable implements Runnable {

    private final ThemePreviewImageActivity activity;

    ImageCancelRunnable(ThemePreviewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
