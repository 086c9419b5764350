/*
 * Carries the rendered thumbnails in a Runnable, so filling the strip can be posted to the thread
 * that owns the views. It passes on the same array reference.
 */
package com.elvevik.fenvolin.activity;

import android.graphics.Bitmap;

/** Fills the strip with the rendered thumbnails. */
class ShowEffectsTask implements Runnable {
    private final ImageFilterActivity activity;
    private final Bitmap[] effects;

    ShowEffectsTask(ImageFilterActivity activity, Bitmap[] effects) {
        this.activity = activity;
        this.effects = effects;
    }

    @Override
    public void run() {
        activity.populateEffects(effects);
    }
}
