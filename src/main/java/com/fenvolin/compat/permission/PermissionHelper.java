package com.fenvolin.compat.permission;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;

/**
 * Argument checks and platform facts for the permission builder.
 */
class PermissionHelper {

    /** Runtime permissions exist from Android 6.0 (API 23). */
    static boolean isRuntimePermissionRequired() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    static Object checkNotNull(Object object) {
        if (object == null) {
            throw new RuntimeException("Activity can not be null!");
        }
        return object;
    }

    static String checkNotEmpty(String permission) {
        if (TextUtils.isEmpty(permission)) {
            throw new RuntimeException("Permission can not be empty!");
        }
        return permission;
    }

    static PermissionCallback checkCallback(PermissionCallback callback) {
        if (callback == null) {
            throw new RuntimeException("Permission callback can not be null!");
        }
        return callback;
    }

    static void checkPermissionList(List<String> permissions) {
        if (permissions == null || permissions.isEmpty()) {
            throw new RuntimeException("Permission list can not be empty!");
        }
    }

    /** The app's name, which the denied message starts with. */
    static String getMessagePrefix(Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }
}
