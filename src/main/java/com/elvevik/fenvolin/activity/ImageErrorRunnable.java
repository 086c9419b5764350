package com.elvevik.fenvolin.activity;

/** The preview image failed to load: the preview closes. */
class ImageErrorRunnable implements Runnable {

    private final ThemePreviewImageActivity activity;

    ImageErrorRunnable(ThemePreviewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
