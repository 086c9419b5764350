package com.elvevik.fenvolin.util;

import android.os.Environment;

import java.io.File;

/** The external storage the older version writes its pictures and logs to. */
public class DebugUtils {

    public static boolean isSdcardReady() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSdcardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * A new file named by the current time with extension ext, in dir below the external storage
     * (created when missing), e.g. createFile("elvevik/Camera", "jpg").
     */
    public static File createFile(String dir, String ext) {
        File folder = new File(getSdcardPath(), dir);
        folder.mkdirs();
        return new File(folder, System.currentTimeMillis() + "." + ext);
    }
}
