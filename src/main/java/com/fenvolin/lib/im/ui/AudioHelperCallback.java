package com.fenvolin.lib.im.ui;

import com.fenvolin.im.audio.AudioCallback;

/**
 * A voice message stopped playing: the list drops its playing mark.
 */
class AudioHelperCallback implements AudioCallback {
    private final ChatFragment fragment;

    AudioHelperCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        fragment.refreshList();
    }
}
