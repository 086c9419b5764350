package com.fenvolin.lib.im.ui;

import android.view.View;

/**
 * A tap in the text field closes the panels and brings the keyboard.
 */
class InputTextClickListener implements View.OnClickListener {
    private final ChatFragment fragment;

    InputTextClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onEmoticonsNormalClick(v);
    }
}
