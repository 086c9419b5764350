package com.elvevik.fenvolin.util;

import android.media.ExifInterface;

/** The rotation an EXIF orientation asks for. */
public class ExifRotationUtil {

    /** 90, 180 or 270 for the rotated orientations, 0 for any other. */
    public static float orientationToDegrees(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90f;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180f;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270f;
            default:
                return 0f;
        }
    }

    /** True when path names an existing file. */
    public static boolean exists(String path) {
        return path != null && new java.io.File(path).exists();
    }

    /** True when path is an existing image the bitmap decoder can read. */
    public static boolean isValidImage(String path) {
        if (!exists(path)) {
            return false;
        }
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }
}
