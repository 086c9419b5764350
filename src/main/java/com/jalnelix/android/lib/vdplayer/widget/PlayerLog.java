/*
 * Static logging facade whose one-argument info, debug and error calls forward to their
 * two-argument forms with the tag "VDPlayer". warn and logThrowable do not forward.
 */
package com.jalnelix.android.lib.vdplayer.widget;

// Logging is disabled: every method is a no-op.
public class PlayerLog {

    private static String TAG = "VDPlayer";

    public static void info(String message) {
        info(TAG, message);
    }

    /**
     * The TAG parameter shadows the static field, so the caller's tag is the one in scope here.
     */
    public static void info(String TAG, String message) {
    }

    public static void debug(String message) {
        debug(TAG, message);
    }

    public static void debug(String TAG, String message) {
    }

    public static void warn(String message) {
    }

    public static void error(String message) {
        error(TAG, message);
    }

    public static void error(String TAG, String message) {
    }

    public static void logThrowable(String message, Throwable throwable) {
    }
}
