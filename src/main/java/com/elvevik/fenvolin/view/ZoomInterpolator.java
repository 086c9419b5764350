package com.elvevik.fenvolin.view;

import android.view.animation.Interpolator;

/** Eases the release of a pulled PullToZoomScrollView: fast at first, slow at the end. */
class ZoomInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        float t = input - 1.0f;
        return 1.0f + t * t * t * t * t;
    }
}
