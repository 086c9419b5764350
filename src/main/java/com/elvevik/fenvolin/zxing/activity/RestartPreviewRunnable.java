package com.elvevik.fenvolin.zxing.activity;

/** Restarts the preview (and decoding) after a failed scan. */
class RestartPreviewRunnable implements Runnable {

    private final CaptureActivity activity;

    RestartPreviewRunnable(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.restartPreview();
    }
}
