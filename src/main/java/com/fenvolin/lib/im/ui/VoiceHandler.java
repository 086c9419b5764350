package com.fenvolin.lib.im.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * While recording, shows the voice level on the tip five times a second.
 */
class VoiceHandler extends Handler {
    private final ChatFragment fragment;

    VoiceHandler(ChatFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.recording) {
            fragment.recordTipView.showVolumeLevel(fragment.voiceRecorder.getAmplitude());
            sendEmptyMessageDelayed(0, 200);
        }
    }
}
