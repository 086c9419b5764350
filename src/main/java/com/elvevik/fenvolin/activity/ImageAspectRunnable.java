/*
 * When run, applies a width/height ratio fixed at construction to the preview image view.
 */
package com.elvevik.fenvolin.activity;

/** Gives the preview the loaded image's width/height ratio. */
class ImageAspectRunnable implements Runnable {

    private final ThemePreviewImageActivity activity;
    private final float aspect;

    ImageAspectRunnable(ThemePreviewImageActivity activity, float aspect) {
        this.activity = activity;
        this.aspect = aspect;
    }

    @Override
    public void run() {
        // For example, a 600×400 image passes 1.5.
        activity.imageView.setAspectRatio(aspect);
    }
}
