package com.elvevik.fenvolin.activity;

/** Restores the settings screen's scroll position saved when it was paused. */
class ScrollToPositionRunnable implements Runnable {

    private final SettingActivity activity;

    ScrollToPositionRunnable(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.scrollTo(0, activity.savedScrollY);
    }
}
