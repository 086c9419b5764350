package com.fenvolin.lib.im.ui;

import com.fenvolin.im.audio.AudioCallback;

/**
 * A voice message stopped playing: the history list drops its playing mark.
 */
class AudioStopCallback implements AudioCallback {
    private final ChatHistoryFragment fragment;

    AudioStopCallback(ChatHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        if (fragment.historyAdapter != null) {
            fragment.historyAdapter.notifyDataSetChanged();
        }
    }
}
