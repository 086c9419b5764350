package com.fenvolin.lib.im.ui;


/**
 * Shows the status bar with its loading animation.
 */
class LoadingStartTask implements Runnable {
    private final IMLoadStatusView view;

    LoadingStartTask(IMLoadStatusView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.showLoadingAnimation();
    }
}
