package com.elvevik.fenvolin.activity;

/** Renders the filter thumbnails off the main thread. */
class LoadEffectsTask implements Runnable {
    private final ImageFilterActivity activity;

    LoadEffectsTask(ImageFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadEffects();
    }
}
