package com.fenvolin.weishop.activity;

import android.view.MotionEvent;
import android.view.View;

/** A tap on the import page (re)starts the short delay before the import command is sent. */
class WebViewTouchListener implements View.OnTouchListener {

    private final TaobaoImportWebViewActivity activity;

    WebViewTouchListener(TaobaoImportWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.handler.removeCallbacks(activity.delayRunnable);
            activity.handler.postDelayed(activity.delayRunnable, 1000);
        }
        return false;
    }
}
