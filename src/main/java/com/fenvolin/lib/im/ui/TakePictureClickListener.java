/*
 * Forwards a tap on the camera button to the chat fragment's onTakePictureClick, passing the
 * tapped view along.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

/**
 * Takes a photo to send.
 */
class TakePictureClickListener implements View.OnClickListener {
    private final ChatFragment fragment;

    TakePictureClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onTakePictureClick(v);
    }
}
