package com.jalnelix.securelauncher.config;

import android.os.SystemClock;

/**
 * Marks the launch phase: a crash within LAUNCH_WINDOW ms of startLaunch counts as a launch crash
 * (SafeCrashHandler hands it to the crash-loop counter).
 */
public class SafeModeGuard {
    static final long LAUNCH_WINDOW = 10 * 1000;
    private static long launchStart = 0;

    public static void startLaunch() {
        launchStart = SystemClock.elapsedRealtime();
    }

    public static boolean isLaunchFinished() {
        return launchStart == 0 || SystemClock.elapsedRealtime() - launchStart > LAUNCH_WINDOW;
    }
}
