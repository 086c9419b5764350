package com.elvevik.fenvolin.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** A single tap on the full-screen description images closes them; double taps are left to the WebView's zoom. */
class ProductDetailImageDoubleTapListener implements GestureDetector.OnDoubleTapListener {

    private final ProductDetailImageWebviewActivity activity;

    ProductDetailImageDoubleTapListener(ProductDetailImageWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        activity.finish();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
