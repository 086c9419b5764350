package com.fenvolin.im.audio;

import android.content.Context;

import java.io.File;

/**
 * Where voice recordings are kept: the app's (external when mounted) cache, folder "audio".
 */
class AudioFileUtil {
    static File getRecordDir(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        return base == null ? null : new File(base, "audio");
    }
}
