/*
 * Forwards a tap on the video button to the fragment's onReservedClick with the tapped view.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

/**
 * The reserved (video) button.
 */
class VideoClickListener implements View.OnClickListener {
    private final ChatFragment fragment;

    VideoClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onReservedClick(v);
    }
}
