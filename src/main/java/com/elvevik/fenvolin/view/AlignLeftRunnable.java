package com.elvevik.fenvolin.view;

import android.view.View;
import android.widget.LinearLayout;

/** Scrolls a GoodShopHorizontalScrollView so that the child shows whole from its left margin. */
class AlignLeftRunnable implements Runnable {

    private final GoodShopHorizontalScrollView scrollView;
    private final View child;
    private final LinearLayout.LayoutParams params;

    AlignLeftRunnable(GoodShopHorizontalScrollView scrollView, View child, LinearLayout.LayoutParams params) {
        this.scrollView = scrollView;
        this.child = child;
        this.params = params;
    }

    @Override
    public void run() {
        scrollView.smoothScrollTo(child.getLeft() - params.leftMargin, 0);
    }
}
