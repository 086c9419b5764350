package com.fenvolin.lib.monitor;

import java.util.Collections;
import java.util.Set;

/**
 * Switches of the monitor library. Debug builds (logging on) report nothing unless reporting in
 * debug is on; Bugly, an outside crash service, is off; request keys keep no query params.
 */
class MonitorConfig {

    private static boolean reportInDebugEnabled = false;
    private static boolean buglyEnabled = false;
    private static Set<String> retainParams = Collections.emptySet();

    static boolean isReportInDebugEnabled() {
        return reportInDebugEnabled;
    }

    static boolean isBuglyEnabled() {
        return buglyEnabled;
    }

    /** Query params kept in the interface name of a request url. */
    static Set<String> getRetainParams() {
        return retainParams;
    }
}
