package com.fenvolin.lib.im.ui;


/**
 * Shows the status bar with its loading animation while IM data loads.
 */
class ShowProgressTask implements Runnable {
    private final IMLoadStatusView view;

    ShowProgressTask(IMLoadStatusView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.showLoadingAnimation();
    }
}
