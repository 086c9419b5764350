/*
 * Sets the input bar's views for voice input in one pass: the given voice button, text field,
 * extra panel and send button are hidden, and the keyboard, press-to-speak and more buttons are
 * shown.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

/**
 * Switches the input bar to "press to speak" once the keyboard is down.
 */
class VoiceModeDelayedTask implements Runnable {
    private final ChatFragment fragment;
    private final View voiceButton;

    VoiceModeDelayedTask(ChatFragment fragment, View voiceButton) {
        this.fragment = fragment;
        this.voiceButton = voiceButton;
    }

    @Override
    public void run() {
        voiceButton.setVisibility(View.GONE);
        fragment.editTextLayout.setVisibility(View.GONE);
        fragment.keyboardModeButton.setVisibility(View.VISIBLE);
        fragment.pressToSpeakButton.setVisibility(View.VISIBLE);
        fragment.moreContainer.setVisibility(View.GONE);
        fragment.sendButton.setVisibility(View.GONE);
        fragment.moreButton.setVisibility(View.VISIBLE);
    }
}
