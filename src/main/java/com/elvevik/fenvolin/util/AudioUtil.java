package com.elvevik.fenvolin.util;

import android.content.Context;

import com.fenvolin.lib.media.audio.AudioSetting;

/** Audio helpers of the voice players: the duration text and the playback setting. */
public class AudioUtil {

    /** durationMs as whole seconds (rounded) in format, e.g. 2600 and "%s ″" give "3 ″". */
    public static String formatDuration(int durationMs, String format) {
        return String.format(format, Math.round(durationMs / 1000f));
    }

    /** Plays on the music stream. */
    public static AudioSetting getAudioSetting(Context context) {
        return new AudioSetting();
    }
}
