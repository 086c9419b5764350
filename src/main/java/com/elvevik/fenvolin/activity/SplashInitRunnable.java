package com.elvevik.fenvolin.activity;

/**
 * First step of the splash: shows the configured splash image when there is one, else goes on to
 * the main screen.
 */
class SplashInitRunnable implements Runnable {

    private final SplashActivity activity;

    SplashInitRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        if (activity.splashImage != null && activity.splashImage.hasSplashImage()) {
            activity.showSplashImage();
        } else {
            activity.goToMain();
        }
    }
}
