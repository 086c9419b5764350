/*
 * Forwards a tap on the voice mode button to the fragment's onVoiceModeClick with the tapped view.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

/**
 * Switches the input bar to voice.
 */
class VoiceModeClickListener implements View.OnClickListener {
    private final ChatFragment fragment;

    VoiceModeClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onVoiceModeClick(v);
    }
}
