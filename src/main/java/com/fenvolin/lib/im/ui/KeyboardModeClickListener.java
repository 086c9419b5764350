/*
 * Forwards taps to the fragment's onKeyboardModeClick, which does the switching; this class holds
 * no state of its own.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

/**
 * Switches the input bar back to typing.
 */
class KeyboardModeClickListener implements View.OnClickListener {
    private final ChatFragment fragment;

    KeyboardModeClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onKeyboardModeClick(v);
    }
}
