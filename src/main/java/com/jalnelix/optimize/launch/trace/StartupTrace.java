package com.jalnelix.optimize.launch.trace;

import com.jalnelix.optimize.launch.util.LaunchUtils;

/** Logs how long the launch window's first-focus work takes. */
public class StartupTrace {
    private static long focusStart;

    public static void beginFocusTrace() {
        focusStart = System.currentTimeMillis();
    }

    public static void endFocusTrace() {
        LaunchUtils.log("focus trace: " + (System.currentTimeMillis() - focusStart) + "ms");
    }
}
