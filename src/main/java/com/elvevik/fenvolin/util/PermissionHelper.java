package com.elvevik.fenvolin.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/** Permission checks of the older pages. */
public class PermissionHelper {

    /** True when recording audio is not permitted, so the user should be told to allow it. */
    public static boolean needAudioPermissionPrompt(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED;
    }
}
