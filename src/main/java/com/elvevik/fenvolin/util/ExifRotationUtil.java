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
}
