package com.fenvolin.lib.media.audio;

import android.media.AudioManager;

/**
 * How audio is played: the stream it plays on (music through the speaker, voice call through the
 * earpiece).
 */
public class AudioSetting {
    public int streamType = AudioManager.STREAM_MUSIC;
}
