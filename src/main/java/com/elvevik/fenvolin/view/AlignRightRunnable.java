package com.elvevik.fenvolin.view;

import android.view.View;

/** Scrolls a GoodShopHorizontalScrollView past the child, so that the next child starts at the left. */
class AlignRightRunnable implements Runnable {

    private final GoodShopHorizontalScrollView scrollView;
    private final View child;

    AlignRightRunnable(GoodShopHorizontalScrollView scrollView, View child) {
        this.scrollView = scrollView;
        this.child = child;
    }

    @Override
    public void run() {
        scrollView.smoothScrollTo(child.getRight(), 0);
    }
}
