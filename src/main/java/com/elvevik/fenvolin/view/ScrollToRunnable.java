/*
 * When run, moves the scroll view of a WaterfallStreamView to vertical position y, with horizontal
 * scroll set to zero.
 */
package com.elvevik.fenvolin.view;

/** Scrolls a WaterfallStreamView's scroll view to y. */
class ScrollToRunnable implements Runnable {

    private final WaterfallStreamView view;
    private final int y;

    ScrollToRunnable(WaterfallStreamView view, int y) {
        this.view = view;
        this.y = y;
    }

    @Override
    public void run() {
        view.scrollView.scrollTo(0, y);
    }
}
