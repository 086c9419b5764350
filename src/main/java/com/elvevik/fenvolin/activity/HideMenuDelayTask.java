package com.elvevik.fenvolin.activity;

import android.view.View;

/** Shows the tag menu's second button (pick a product) just after the first one. */
class HideMenuDelayTask implements Runnable {
    private final ImageTagActivity activity;

    HideMenuDelayTask(ImageTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.confirmView.setVisibility(View.VISIBLE);
        activity.confirmView.startAnimation(activity.hideAnim);
    }
}
