package com.elvevik.fenvolin.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/** The external storage the older version writes its pictures and logs to. */
public class DebugUtils {

    private static final String LOG_DIR = "elvevik/log";

    /** Creates the error log folder below the external storage (the debug screen's start). */
    public static void init() {
        if (isSdcardReady()) {
            new File(getSdcardPath(), LOG_DIR).mkdirs();
        }
    }

    /** Hands the newest file of the error log folder to a sending app the user picks; false when there is none. */
    public static boolean commitErrorLog(Context context) {
        File[] logs = new File(getSdcardPath(), LOG_DIR).listFiles();
        File newest = null;
        if (logs != null) {
            for (File log : logs) {
                if (newest == null || log.lastModified() > newest.lastModified()) {
                    newest = log;
                }
            }
        }
        if (newest == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(newest));
        context.startActivity(Intent.createChooser(intent, newest.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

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
