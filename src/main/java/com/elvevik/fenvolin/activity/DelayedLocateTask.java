package com.elvevik.fenvolin.activity;

/** Asks for the location again shortly after the publish screen opens (when no request runs). */
class DelayedLocateTask implements Runnable {
    private final PublishFeedActivity activity;

    DelayedLocateTask(PublishFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.startLocating();
        }
    }
}
