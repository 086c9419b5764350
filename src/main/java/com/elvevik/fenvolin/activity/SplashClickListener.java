package com.elvevik.fenvolin.activity;

import android.view.View;

/** A tap on the splash image skips the rest of its display time. */
class SplashClickListener implements View.OnClickListener {

    private final SplashActivity activity;

    SplashClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handler.removeCallbacks(activity.finishRunnable);
        activity.goToMain();
    }
}
