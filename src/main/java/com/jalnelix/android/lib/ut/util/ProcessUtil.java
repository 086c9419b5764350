/*
 * Works out whether the caller runs in the app's main process by finding the current pid among the
 * running app processes and comparing that process's name with the package name. When the name
 * can't be found, the answer is yes.
 */
package com.jalnelix.android.lib.ut.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Tells whether code runs in the app's main process (the one named as the package).
 */
public final class ProcessUtil {
    public static boolean isMainProcess(Context context) {
        String name = getProcessName(context);
        // A name that can't be resolved counts as the main process, so setup gated on this still
        // runs when the lookup fails.
        return name == null || name.equals(context.getPackageName());
    }

    private static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            // The current process is found by pid, since the list covers every running process of
            // the app.
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
