/*
 * On each touch-down in the message list, hides the keyboard, closes the panel container and sets
 * the emoji icon back to its unchecked form.
 */
package com.fenvolin.lib.im.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the message list puts the keyboard and the panels away.
 */
class ListTouchListener implements View.OnTouchListener {
    private final ChatFragment fragment;

    ListTouchListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.hideKeyboard();
            fragment.moreContainer.setVisibility(View.GONE);
            fragment.emoticonsNormalIcon.setVisibility(View.VISIBLE);
            fragment.emoticonsCheckedIcon.setVisibility(View.GONE);
        }
        // Returning false leaves the event to the list, so scrolling and item taps still work.
        return false;
    }
}
