/*
 * Forwards taps, with the tapped view, to the fragment's onPictureClick, where the picking
 * happens.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

/**
 * Picks pictures to send.
 */
class PictureClickListener implements View.OnClickListener {
    private final ChatFragment fragment;

    PictureClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onPictureClick(v);
    }
}
