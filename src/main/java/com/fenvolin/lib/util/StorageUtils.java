package com.fenvolin.lib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * External storage state and the app's folders on it.
 */
public class StorageUtils {
    /** Below this many free bytes the storage counts as low. */
    private static final long LOW_STORAGE_BYTES = 10L * 1024 * 1024;

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExternalStorageAvailable() {
        return isSdCardAvailable();
    }

    public static boolean isStorageLow() {
        if (!isSdCardAvailable()) {
            return true;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() < LOW_STORAGE_BYTES;
    }

    /** Folder for pictures the app takes or saves. */
    public static String getImageDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "fenvolin" + File.separator + "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** The external cache folder when mounted, else the internal one. */
    public static File getCacheDir(Context context) {
        File dir = isSdCardAvailable() ? context.getExternalCacheDir() : null;
        return dir != null ? dir : context.getCacheDir();
    }

    /** Root path of the external storage. */
    public static String getSdCardRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** The bitmap as PNG bytes, e.g. to save it to a file. */
    public static byte[] getBitmapBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
