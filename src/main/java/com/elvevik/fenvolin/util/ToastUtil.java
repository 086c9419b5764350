package com.elvevik.fenvolin.util;

import android.app.ActivityManager;
import android.content.Context;
import android.widget.Toast;

/**
 * App state helpers of the older version.
 */
public class ToastUtil {

    /**
     * True when none of the app's tasks holds more than the screen now handling a push, i.e. the
     * push started the app.
     */
    public static boolean isAppNotRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return true;
        }
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            if (task.getTaskInfo().numActivities > 1) {
                return false;
            }
        }
        return true;
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    /** A short toast of a string resource, shown with the app's context. */
    public static void show(int resId) {
        Toast.makeText(AppUtil.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /** Counts a statistics event; eventId is the integer resource holding the event's number. */
    public static void onEvent(int eventId) {
        com.elvevik.fenvolin.flurry.android.FlurryAgent.logEvent(
                String.valueOf(AppUtil.getAppContext().getResources().getInteger(eventId)));
    }

    /** Counts a statistics event named by a string resource, with its name and label (e.g. the page). */
    public static void onEvent(int eventRes, String name, String label) {
        com.elvevik.fenvolin.flurry.android.FlurryAgent.logEvent(
                AppUtil.getAppContext().getString(eventRes) + ":" + name + ":" + label);
    }

    /** The installed app as the debug screen shows it: package, version name and code. */
    public static String getInstallInfo() {
        Context context = AppUtil.getAppContext();
        try {
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return context.getPackageName() + " " + info.versionName + " (" + info.versionCode + ")";
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return context.getPackageName();
        }
    }

    /** A size in bytes as the settings screen shows it: 512 gives "512B", 1536 "1.5K", 3 MB "3.0M". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            return String.format(java.util.Locale.US, "%.1fK", bytes / 1024f);
        }
        return String.format(java.util.Locale.US, "%.1fM", bytes / (1024f * 1024f));
    }
}
