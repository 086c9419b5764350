package com.elvevik.fenvolin.fragment;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the order page gives it the focus (so its inputs take the keyboard); the page still handles the touch. */
class OrderTouchListener implements View.OnTouchListener {

    OrderTouchListener(MyOrderTabFragment fragment) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && !v.hasFocus()) {
            v.requestFocus();
        }
        return false;
    }
}
