/*
 * Shrinks a stretched zoom view back to its original height. startAnimation records the start time
 * and the current height ratio and posts this runnable. Each run computes an eased scale from
 * elapsed time, sets the layout height and posts again until the scale reaches 1 or the time is
 * up. abortAnimation makes the next run stop.
 */
package com.elvevik.fenvolin.view;

import android.os.SystemClock;
import android.view.ViewGroup;

/**
 * Shrinks the zoom view of a PullToZoomScrollView (and its secondary view, when that zooms too)
 * back to its original height over the given time.
 */
class ZoomAnimator implements Runnable {

    private final PullToZoomScrollView view;
    private long duration;
    private long startTime;
    private float startScale;
    private boolean finished = true;

    ZoomAnimator(PullToZoomScrollView view) {
        this.view = view;
    }

    void startAnimation(long duration) {
        // Without a zoom view or a positive original height there is no ratio to compute, so no
        // animation starts.
        if (view.zoomView == null || view.zoomViewHeight <= 0) {
            return;
        }
        this.duration = duration;
        startTime = SystemClock.uptimeMillis();
        // A zoom view 600 px tall with an original height of 400 gives startScale 1.5.
        startScale = (float) view.zoomView.getHeight() / view.zoomViewHeight;
        finished = false;
        view.post(this);
    }

    boolean isFinished() {
        return finished;
    }

    void abortAnimation() {
        finished = true;
    }

    @Override
    public void run() {
        // A view no taller than its original height has nothing to shrink.
        if (finished || startScale <= 1.0f) {
            finished = true;
            return;
        }
        // Fraction of the duration used so far, e.g. 150 ms into 300 ms gives 0.5; it is capped at
        // 1 below.
        float progress = (float) (SystemClock.uptimeMillis() - startTime) / duration;
        // At progress 0.5 the interpolator gives 0.96875, so with startScale 1.5: scale = 1.5 -
        // 0.5 * 0.96875 = 1.015625, a height of 406 px for an original 400.
        float scale = startScale - (startScale - 1.0f) * PullToZoomScrollView.interpolator.getInterpolation(Math.min(progress, 1.0f));
        setHeight(view.zoomView, (int) (view.zoomViewHeight * scale));
        if (view.secondaryZoom && view.secondaryView != null) {
            setHeight(view.secondaryView, (int) (view.zoomViewHeight * scale));
        }
        // Stops once the scale is back to 1 or the time has run out.
        if (scale > 1.0f && progress < 1.0f) {
            view.post(this);
        } else {
            finished = true;
        }
    }

    private static void setHeight(android.view.View target, int height) {
        ViewGroup.LayoutParams params = target.getLayoutParams();
        params.height = height;
        target.setLayoutParams(params);
    }
}
