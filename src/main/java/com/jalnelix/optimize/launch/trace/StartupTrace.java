package com.jalnelix.optimize.launch.trace;

import com.jalnelix.optimize.launch.util.LaunchUtils;

/** Logs how long the launch window's first-focus work takes, and how long after the process start it ends. */
public class StartupTrace {
    private static long processStart;
    private static long focusStart;

    /** The start of the startup trace: the application object is being created. */
    public static void start() {
        processStart = System.currentTimeMillis();
    }

    public static void beginFocusTrace() {
        focusStart = System.currentTimeMillis();
    }

    public static void endFocusTrace() {
        long now = System.currentTimeMillis();
        LaunchUtils.log("focus trace: " + (now - focusStart) + "ms"
                + (processStart > 0 ? ", since start: " + (now - processStart) + "ms" : ""));
    }
}
