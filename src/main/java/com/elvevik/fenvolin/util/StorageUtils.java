package com.elvevik.fenvolin.util;

import android.os.Environment;

/** Where the app may save files for the user. */
public class StorageUtils {

    /** Root of the external storage, or "" when none is mounted. */
    public static String getExternalStoragePath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
