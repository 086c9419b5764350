/*
 * Helpers the launch optimizer uses to decide whether to act. They check whether this is the main
 * process, whether the activity came from the launcher, how many activities the process has, and
 * whether an intent resolves. Logging goes under the LaunchOptimizer tag.
 */
package com.jalnelix.optimize.launch.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jalnelix.optimize.launch.reflect.ActivityThreadHook;

import java.util.List;

/** Process, task and intent checks of the launch optimizer. */
public class LaunchUtils {
    public static void log(String message) {
        Log.d("LaunchOptimizer", message);
    }

    /**
     * Finds this pid among the running processes and compares its name to packageName. When the
     * list is unavailable or the pid is missing, it answers true, so an unknown process counts as
     * main.
     */
    public static boolean isInMainProcess(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                return packageName.equals(process.processName);
            }
        }
        return true;
    }

    /**
     * Only an intent with ACTION_MAIN and CATEGORY_LAUNCHER counts. A null intent gives false.
     */
    public static boolean isLaunchedFromLauncher(Activity activity) {
        Intent intent = activity.getIntent();
        return intent != null && Intent.ACTION_MAIN.equals(intent.getAction())
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER);
    }

    /**
     * The count comes from ActivityThreadHook.ActivityCounter.
     */
    public static int getTaskActivityCount() {
        return ActivityThreadHook.ActivityCounter.countActivities();
    }

    public static boolean isActivityAvailable(Context context, Intent intent) {
        // resolveActivity with flags 0; a null intent gives false without asking the
        // PackageManager.
        return intent != null && context.getPackageManager().resolveActivity(intent, 0) != null;
    }
}
