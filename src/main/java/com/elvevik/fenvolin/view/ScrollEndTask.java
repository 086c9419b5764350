package com.elvevik.fenvolin.view;

/** Runs once a FixedScrollView has stopped scrolling: its touch callback is told. */
class ScrollEndTask implements Runnable {

    private final FixedScrollView scrollView;

    ScrollEndTask(FixedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        scrollView.fireTouchCallback();
    }
}
