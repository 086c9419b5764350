/*
 * Clears the viewfinder's result mode before restarting the preview, so the view stops showing the
 * last result and scanning starts again.
 */
package com.elvevik.fenvolin.zxing.activity;

/** Leaves the result mode and scans again. */
class ResumeScanRunnable implements Runnable {

    private final CaptureActivity activity;

    ResumeScanRunnable(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getViewfinderView().setResultMode(false);
        activity.restartPreview();
    }
}
