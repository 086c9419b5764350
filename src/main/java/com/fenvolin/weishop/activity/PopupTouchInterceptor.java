/*
 * Watches touches for the prompt popup and dismisses the popup when a touch lands outside it.
 */
package com.fenvolin.weishop.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

/** A touch outside the prompt popup closes it. */
class PopupTouchInterceptor implements View.OnTouchListener {

    private final EditWeiShopActivity activity;
    private final PopupWindow window;

    PopupTouchInterceptor(EditWeiShopActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the outside touch is consumed; returning false for the rest lets the popup handle
        // them as usual.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            window.dismiss();
            return true;
        }
        return false;
    }
}
