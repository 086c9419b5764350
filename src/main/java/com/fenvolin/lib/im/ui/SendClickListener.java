/*
 * Forwards taps on the send button, with the tapped view, to onSendClick on the fragment.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

/**
 * Sends the typed text.
 */
class SendClickListener implements View.OnClickListener {
    private final ChatFragment fragment;

    SendClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onSendClick(v);
    }
}
