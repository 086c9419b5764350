package com.elvevik.fenvolin.activity;

/** Ends the splash image's display time and leaves for the main screen. */
class SplashFinishRunnable implements Runnable {

    private final SplashActivity activity;

    SplashFinishRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.goToMain();
        }
    }
}
